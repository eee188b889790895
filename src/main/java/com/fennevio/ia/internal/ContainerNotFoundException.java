package com.fennevio.ia.internal;

/**
 * The container (store) does not exist.
 */
public class ContainerNotFoundException extends Exception {
    public ContainerNotFoundException(String message) { super(message); }

    public ContainerNotFoundException(String message, Throwable cause) { super(message, cause); }
}
