/*
 * Renders a list of ASN1UTCTime entries as one string.
 */
package com.fennevio.ia.internal;

import java.util.List;

public final class TimeListFormatter {

	private final List<ASN1UTCTime> entries;
	
	/**
	 * Keeps the caller's list itself, not a copy, so later changes to it show up in format().
	 */
	public TimeListFormatter(final List<ASN1UTCTime> entries) {
		this.entries = entries;
	}
	
	/**
	 * Formats each entry as {@code type:value:name} followed by a space.
	 */
	public final String format() {
		final StringBuilder builder = new StringBuilder();
		// One entry with type a, value b and name c gives 'a:b:c ', ending in a space; an empty
		// list gives an empty string.
		for(ASN1UTCTime entry : this.entries) {
			builder.append(entry.getType());
			builder.append(":");
			builder.append(entry.getValue());
			builder.append(":");
			builder.append(entry.getName());
			builder.append(" ");
		}
		return builder.toString();
	}
	
}
