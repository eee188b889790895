package com.fennevio.ia.internal;

/**
 * An item listed from a store (a container in the device store, a key in a container store).
 */
public interface ContainerItem {
    int getId();

    String getAlias();
}
