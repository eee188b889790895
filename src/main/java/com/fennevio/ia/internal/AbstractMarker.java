/*
 * Empty abstract base type with no members, fields or behaviour.
 */
package com.fennevio.ia.internal;

public abstract class AbstractMarker {
}
