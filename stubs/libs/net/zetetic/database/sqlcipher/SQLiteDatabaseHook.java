/*
 * Stand-in for SQLCipher for Android's hook interface (see SQLiteDatabase): run before and after
 * the key is applied.
 */
package net.zetetic.database.sqlcipher;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteConnection connection);

    void postKey(SQLiteConnection connection);

    /** Connection handed to hooks; the stand-in has no native connection to expose. */
    final class SQLiteConnection {
        private SQLiteConnection() {
        }
    }
}
