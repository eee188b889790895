/*
 * Abstract class with no members of its own to inherit.
 */
package com.fennevio.ia.internal;

public abstract class EmptyBase {
}
