/*
 * Holds a name and a value string, both starting null, with getters for both and a setter for the
 * name.
 */
package com.fennevio.ia.internal;

public final class NameValuePair {

	private String name = null;
	
	private String value = null;

	public final String getName() {
		return name;
	}
	
	public final String getValue() {
		return value;
	}
	
	public final void setName(String name) {
		this.name = name;
	}
}
