/*
 * Immutable, serializable pair of an identifier string and its type tag, exposed through the
 * Identifier interface's getId and getType.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Identifier;

import java.io.Serializable;

public final class TaggedIdentifier implements Identifier, Serializable
{
	private final String type;
	private final String id;

	public TaggedIdentifier(String id, String type) {
		this.id = id;
		this.type = type;
	}

	@Override
	final public String getId()
	{
		return this.id;
	}

	@Override
	final public String getType()
	{
		return this.type;
	}
}
