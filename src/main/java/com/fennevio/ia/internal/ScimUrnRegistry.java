/*
 * Keeps a set of URN strings, seeded on construction with the SCIM EventList message URN, plus a
 * flag that starts false.
 */
package com.fennevio.ia.internal;

import java.util.HashSet;
import java.util.Set;

public class ScimUrnRegistry {
	
	private Set<String> urns = new HashSet<String>();
	
	private boolean enabled = false;

	public ScimUrnRegistry() {
		urns.add("urn:ietf:params:scim:api:messages:2.0:EventList");
	}

}
