/*
 * SCIM resource tied to the notify Event schema URN, holding an initialization flag and a set of
 * event names.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.scim.resources.Resource;

import java.util.HashSet;
import java.util.Set;

public class EventResource extends Resource {
	private boolean initialized = false;
	private Set<String> events = new HashSet<>();
	public EventResource() {
		super("urn:ietf:params:scim:schemas:notify:2.0:Event");
	}

}
