/*
 * Holds one private boolean flag that starts false.
 */
package com.fennevio.ia.internal;

public final class ExplicitFlags {
	
	private boolean flag = false;
	
}
