/*
 * Holds an enabled flag that starts false and a count that starts at zero.
 */
package com.fennevio.ia.internal;

public final class CounterState {
	
	private boolean enabled = false;

	private int count = 0;

}
