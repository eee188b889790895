/*
 * Single-method callback: execute takes no arguments and returns nothing.
 */
package com.fennevio.ia.internal;

public interface Action {
    void execute();
}
