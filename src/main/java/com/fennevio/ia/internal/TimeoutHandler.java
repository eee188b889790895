/*
 * Callback that a TimeoutTimer invokes with itself when its delay expires.
 */
package com.fennevio.ia.internal;

public interface TimeoutHandler {
    void handleTimeout(TimeoutTimer timer);
}
