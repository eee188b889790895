package com.fennevio.ia.service.beans;

/**
 * Identifier of a key in a container.
 */
public class KeyId {
    private final String id;

    public KeyId(String id) {
        this.id = id;
    }

    public String getId() { return id; }

    @Override
    public boolean equals(Object o) { return o instanceof KeyId && id.equals(((KeyId) o).id); }

    @Override
    public int hashCode() { return id.hashCode(); }

    @Override
    public String toString() { return id; }
}
