/*
 * A Rule subtype that adds one long field, bioClass, with a plain getter and setter, and prints it
 * in toString.
 */
package com.fennevio.ia.internal;

public final class AuthenticationRules extends Rule {
	
	private long bioClass;
	
	public AuthenticationRules() {
		super();
	}

	public final long getBioClass() {
		return bioClass;
	}

	public final void setBioClass(long bioClass) {
		this.bioClass = bioClass;
	}

	@Override
	public final String toString() {
		return "AuthenticationRules{" +
				"bioClass=" + bioClass +
				'}';
	}
}
