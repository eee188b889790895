/*
 * Serializable holder for a protection configuration's name, alias, parser and parameter array.
 * Its setters and getters store and return references as given.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Parameter;

import java.io.Serializable;

/**
 * Serializing an instance fails with NotSerializableException unless the parser and each Parameter
 * are serializable or null.
 */
public final class ProtectionConfig implements Serializable {

	private String name;
	private String alias;
	private ProtectionConfigParser parser;
	/**
	 * Starts as an empty array rather than null, so getParameters returns null only after
	 * setParameters(null).
	 */
	private Parameter[] parameters = new Parameter[0];
	private Parameter[] fallbackParameters = null;
	
	public final void setParser(final ProtectionConfigParser parser) {
		this.parser = parser;
	}
	
	public final ProtectionConfigParser getParser() {
		return parser;
	}
	
	public final void setName(final String name) {
		this.name = name;
	}
	
	public final void setParameters(final Parameter[] parameters) {
		this.parameters = parameters;
	}
	
	public final Parameter[] getParameters() {
		return parameters;
	}
	
	public final String getName() {
		return name;
	}

	/**
	 * @return the alias
	 */
	public final String getAlias() {
		return alias;
	}

	/**
	 * @param alias the alias to set
	 */
	public final void setAlias(String alias) {
		this.alias = alias;
	}
}
