/*
 * Exception type that takes a message and optionally a cause, and passes both to BaseException.
 */
package com.fennevio.ia.internal;

public final class InMemoryRepresentable extends BaseException {
    public InMemoryRepresentable(String str) {
        super(str);
    }

    public InMemoryRepresentable(String str, Throwable th) {
        super(str, th);
    }
}
