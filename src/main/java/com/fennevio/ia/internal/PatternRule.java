/*
 * A rule that tests character input and exposes its pattern text for error reports.
 */
package com.fennevio.ia.internal;

public interface PatternRule {

	boolean matches(CharSequence resourceId);

	String getPattern();
}
