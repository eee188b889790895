/*
 * Opens a SQLCipher-encrypted database with the given key and, when the database is first created,
 * builds a five-table schema. The tables hold protection policies, their protect and lock
 * parameters, data items and per-item parameters. Version changes are handed on: upgrades go to
 * the optional DatabaseUpgrader, and downgrades go to the base helper.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.database.SQLException;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatabaseHelper extends SQLiteOpenHelper {
  private static final Logger LOG = LoggerFactory.getLogger(DatabaseHelper.class);

  private DatabaseUpgrader upgrader;

  public DatabaseHelper(Context context, String name, byte[] key, DatabaseUpgrader upgrader) {
    // Schema version 7 is passed here; a stored version lower than this makes the helper call
    // onUpgrade, and a higher one makes it call onDowngrade.
    super(context, name, key, null, 7, 0, null, null, false);
    this.upgrader = upgrader;
    LOG.debug("-->");
    LOG.debug("--<");
  }

  @Override
  public void onCreate(SQLiteDatabase sqLiteDatabase) {
    if (LOG.isDebugEnabled()) {
      LOG.debug("-->");
      LOG.debug("Creating new DB");
    }
    try {
      sqLiteDatabase.execSQL("CREATE TABLE protectpolicy("
          + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
          + "type BLOB,"
          + "locktype BLOB);");

      sqLiteDatabase.execSQL("CREATE TABLE protectparams("
          + "id INTEGER,"
          + "name VARCHAR(20),"
          + "value BLOB,"
          + "type VARCHAR(10),"
          + "encoding VARCHAR(10),"
          + "protect INTEGER DEFAULT 1,"
          + "FOREIGN KEY(id) REFERENCES protectpolicy(id) ON DELETE CASCADE);");

      sqLiteDatabase.execSQL("CREATE TABLE lockparams("
          + "id INTEGER,"
          + "name VARCHAR(20),"
          + "value BLOB,"
          + "type VARCHAR(10),"
          + "encoding VARCHAR(10),"
          + "protect INTEGER DEFAULT 1,"
          + "FOREIGN KEY(id) REFERENCES protectpolicy(id) ON DELETE CASCADE);");

      // Each data item points at one policy; ON DELETE RESTRICT declares that a policy still used
      // by an item cannot be deleted, while the two policy parameter tables cascade away with
      // their policy.
      sqLiteDatabase.execSQL("CREATE TABLE dataitem("
          + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
          + "alias VARCHAR(20) UNIQUE,"
          + "protectpolicyid INTEGER,"
          + "value BLOB,"
          + "FOREIGN KEY(protectpolicyid) REFERENCES protectpolicy(id) ON DELETE RESTRICT);");

      // Item parameters cascade with their item and default to protect 0, unlike the policy
      // parameter tables, which default to 1.
      sqLiteDatabase.execSQL("CREATE TABLE dataitemparams("
          + "id INTEGER,"
          + "name VARCHAR(20),"
          + "value BLOB,"
          + "type VARCHAR(10),"
          + "encoding VARCHAR(10),"
          + "protect INTEGER DEFAULT 0,"
          + "FOREIGN KEY(id) REFERENCES dataitem(id) ON DELETE CASCADE);");
    } catch (SQLException e) {
      LOG.error("<-- (SQLException) Cannot create tables", e);
      // Rethrown after logging so that opening the database fails instead of carrying on with a
      // missing schema.
      throw (e);
    }
    LOG.info("5 tables created");
    LOG.debug("--<");
  }

  @Override
  public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    super.onDowngrade(db, oldVersion, newVersion);
    LOG.debug("-->");
    LOG.warn("Downgrading database from version " + oldVersion + " to " + newVersion);
    LOG.debug("--<");
  }

  @Override
  public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    LOG.debug("-->");
    LOG.warn("Upgrading database from version " + oldVersion + " to " + newVersion);
    if (upgrader != null) {
      // The upgrader receives only the two version numbers, not this database handle; with no
      // upgrader the schema is left as it is.
      upgrader.upgrade(oldVersion, newVersion);
      LOG.debug("Upgrade done");
    }
    LOG.debug("--<");
  }

}
