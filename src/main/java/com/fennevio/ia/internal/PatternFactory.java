/*
 * Turns a pattern string into a PatternRule used to match input.
 */
package com.fennevio.ia.internal;

public interface PatternFactory {
	PatternRule forPattern(String pattern);
}
