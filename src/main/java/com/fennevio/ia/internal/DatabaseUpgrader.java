package com.fennevio.ia.internal;

/**
 * Migrates a store database from one schema version to another.
 */
public interface DatabaseUpgrader {
    void upgrade(int oldVersion, int newVersion);
}
