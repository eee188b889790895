/*
 * Stores data items, their parameters and protection policies in an SQLCipher database and serves
 * them through the DERGenerator methods. The data and policy operations take the shared lock, call
 * open() or openDatabase() to get the single cached connection, run their queries, and finish with
 * endSession(). endSession() ends any transaction but keeps the connection open. A fresh
 * connection begins a transaction in open(), so writers mark it successful before endSession()
 * commits it. Parameters live in three side tables keyed by the owning row id; insertParams()
 * writes them and readParams() reads them, with the protect column separating raw protected values
 * from decoded public ones. An upgrade flag set by onUpgrade() makes the next open rewrite each
 * policy's algo parameter, and encryptDatabase() re-exports the file under the provider's key.
 */
package com.fennevio.ia.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements both DERGenerator and DatabaseUpgradeListener, and passes itself to every
 * DatabaseOpenHelper it builds.
 */
public class DERGraphicString implements DERGenerator, DatabaseUpgradeListener {
    private static final Logger LOG = LoggerFactory.getLogger(DERGraphicString.class);
    /**
     * Helper that produced the current connection. It is replaced on every fresh open() and again
     * by encryptDatabase().
     */
    private DatabaseOpenHelper databaseHelper;
    /**
     * The one shared connection, null until the first open(). It stays open between calls because
     * endSession() only ends the transaction and never closes it.
     */
    public SQLiteDatabase database;
    /**
     * Base name without extension; ".db" is appended when opening, encrypting and deleting.
     */
    private String databaseName = null;
    private Context context;
    /**
     * Guards the connection and the flags. Java monitors are reentrant, so helpers such as
     * readParams(), exists() and insertDataItem() can lock again while a public method already
     * holds it.
     */
    private Object lock = new Object();
    private boolean dirty = false;
    /**
     * Set by onUpgrade() when the stored version is below 7. open() and openDatabase() check it
     * before connecting and run upgradeProtectionPolicies() when it is set.
     */
    private boolean needsUpgrade = false;

    /**
     * Source of the raw key. When it is null, open() connects without a key.
     */
    private PasswordProvider passwordProvider;

    /**
     * Sets no name and no password provider, so open() hands the helper a null database name and
     * no key.
     */
    public DERGraphicString(Context context2) {
        LOG.debug("-->");
        this.context = context2;
        this.databaseName = null;
        // The SQLCipher native library has to be loaded before any net.zetetic SQLiteDatabase is
        // used.
        System.loadLibrary("sqlcipher");
        LOG.debug("--<");
    }

    public DERGraphicString(Context context2, String databaseName2, PasswordProvider passwordProvider2) {
        LOG.debug("-->");
        this.context = context2;
        this.databaseName = databaseName2;
        this.passwordProvider = passwordProvider2;
        System.loadLibrary("sqlcipher");
        LOG.debug("--<");
    }

    /**
     * Returns the ids of all dataitem rows bound to the policy, or an empty array when none are
     * bound. Any database failure is wrapped as InternalErrorException.
     */
    @Override
    public final DataItem.DataItemId[] getDataItemIdsByPolicy(ProtectionPolicyBase.ProtectionPolicyId policyId) throws InternalErrorException {
        Logger logger = LOG;
        logger.debug("--> Id = " + policyId);
        Cursor cursor = null;
        List<Integer> idList = new ArrayList<>();
        synchronized (this.lock) {
            try {
                openDatabase();
                // The policy id is passed as a bound argument, so its string form is compared with
                // the protectpolicyid column.
                cursor = this.database.query("dataitem", new String[]{"id"}, "protectpolicyid=?", new String[]{policyId.getId()}, null, null, null);
                if (cursor == null || cursor.getCount() <= 0) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("No matching dataitem for policyid " + policyId);
                    }
                } else {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Found " + cursor.getCount() + " matching records with policy");
                    }
                    // The count is known to be positive here, so moveToFirst() succeeds and the
                    // do-while reads at least one row.
                    cursor.moveToFirst();
                    do {
                        idList.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("id"))));
                    } while (cursor.moveToNext());
                }
            } catch (Throwable ex) {
                LOG.error("<-- (InternalErrorException)DB read failure", ex);
                throw new InternalErrorException("Database read error", ex);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                // Ends the transaction that a fresh connection began; the connection itself stays
                // open for the next call.
                endSession();
            }
        }
        // Passing "DATA" makes toDataItemIds() allocate a DataItem.DataItemId[], which is why this
        // cast holds.
        DataItem.DataItemId[] ids = (DataItem.DataItemId[]) toDataItemIds("DATA", idList);
        Logger logger2 = LOG;
        if (logger2.isDebugEnabled()) {
            logger2.debug("<-- returned " + ids.length + " identifiers");
        }
        return ids;
    }

    /**
     * Looks up the aliases of the given ids in one query. The result follows cursor order, not the
     * order of ids, and has one entry per existing row. Ids that don't exist are dropped silently
     * unless none of them exist.
     */
    @Override
    public final String[] getDataItemAliases(DataItem.DataItemId[] ids) throws SecureDataNotFoundException, InternalErrorException {
        LOG.debug("-->");
        // Empty or null input returns before taking the lock or opening the database.
        if (ids == null || ids.length == 0) {
            return new String[0];
        }
        Cursor cursor = null;
        List<String> aliasList = new ArrayList<>();
        // Builds one placeholder per id, so the ids are bound rather than spliced into the SQL.
        // For example, three ids give "id IN (?,?,?)".
        StringBuilder whereClause = new StringBuilder();
        whereClause.append("id IN (");
        for (int index = 0; index < ids.length; index++) {
            if (index > 0) {
                whereClause.append(",");
            }
            whereClause.append("?");
        }
        whereClause.append(")");
        String[] selectionArgs = new String[ids.length];
        for (int index2 = 0; index2 < ids.length; index2++) {
            selectionArgs[index2] = ids[index2].getId();
        }
        synchronized (this.lock) {
            try {
                openDatabase();
                cursor = this.database.query("dataitem", new String[]{"id", "alias"}, whereClause.toString(), selectionArgs, null, null, null);
                // Only when no row matches at all is the call reported as
                // SecureDataNotFoundException.
                if (cursor == null || !cursor.moveToFirst()) {
                    throw new SecureDataNotFoundException("DataItemIds does not exist!", "identifier");
                }
                do {
                    aliasList.add(cursor.getString(cursor.getColumnIndex("alias")));
                } while (cursor.moveToNext());
            } catch (SecureDataNotFoundException ex) {
                LOG.error("<-- (SecureDataNotFoundException) DataItemId invalid", ex);
                throw ex;
            } catch (Throwable ex2) {
                LOG.error("<-- (InternalErrorException)DB read error", ex2);
                throw new InternalErrorException("Database read error", ex2);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                endSession();
            }
        }
        String[] aliases = (String[]) aliasList.toArray(new String[0]);
        LOG.debug("--< returned aliases");
        return aliases;
    }

    /**
     * Returns only parameters stored with protect=0 for an existing data item. The existence check
     * turns an unknown id into SecureDataNotFoundException instead of an empty array.
     */
    @Override
    public final StoredParameter[] getPublicParams(ItemId id) throws InternalErrorException, SecureDataNotFoundException {
        StoredParameter[] params;
        Logger logger = LOG;
        logger.debug("-->Id = " + id + " isPublic = true");
        synchronized (this.lock) {
            try {
                openDatabase();
                if (!exists("dataitem", "id", id.getId())) {
                    throw new SecureDataNotFoundException(id + " does not exist!", id);
                }
                // isOnlyPublic=true adds the protect filter to the query, so BinaryParameter rows
                // never come back.
                params = readParams("dataitemparams", id.getId(), true);
            } catch (SecureDataNotFoundException ex) {
                LOG.error("<-- (SecureDataNotFoundException) " + id + " invalid", ex);
                throw ex;
            } catch (Throwable ex2) {
                LOG.error("<-- (InternalErrorException)DB read error", ex2);
                throw new InternalErrorException("Database read error", ex2);
            } finally {
                endSession();
            }
        }
        Logger logger2 = LOG;
        if (logger2.isDebugEnabled()) {
            logger2.debug("<-- returned " + params.length + " parameters");
        }
        return params;
    }

    /**
     * Searches protectparams, the policy parameter table, by name and returns the owning ids in
     * the array type chosen by type. Unlike the other id lookups, finding no row with that name is
     * an error here.
     */
    @Override
    public final ItemId[] getIdsByParam(String type, String paramName) throws ProtectionPolicyNotFoundException, InternalErrorException {
        Logger logger = LOG;
        logger.debug("--> Type  = " + type + " paramName = " + paramName);
        Cursor cursor = null;
        List<Integer> idList = new ArrayList<>();
        synchronized (this.lock) {
            try {
                openDatabase();
                cursor = this.database.query("protectparams", null, "name=?", new String[]{paramName}, null, null, null);
                if (cursor == null || cursor.getCount() <= 0) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("No matching parameter for " + paramName);
                    }
                    // Thrown inside the try and rethrown unchanged by the matching catch, so it
                    // does not become InternalErrorException.
                    throw new ProtectionPolicyNotFoundException("No matching parameter", null);
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("Found " + cursor.getCount() + " matching parameter records with name");
                }
                cursor.moveToFirst();
                do {
                    byte[] rawValue = cursor.getBlob(cursor.getColumnIndex("value"));
                    // The id column holds the owner id written by insertParams(), so equal names
                    // under one owner share an id.
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    char[] value = ArrayConversions.toChars(rawValue);
                    if (Arrays.equals(value, value)) {
                        idList.add(Integer.valueOf(id));
                    } else if (LOG.isDebugEnabled()) {
                        LOG.debug("no value match for id " + id);
                    }
                } while (cursor.moveToNext());
            } catch (ProtectionPolicyNotFoundException ex) {
                throw ex;
            } catch (Throwable ex2) {
                LOG.error("<-- (InternalErrorException)DB read failure", ex2);
                throw new InternalErrorException("Database read error", ex2);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                endSession();
            }
        }
        // type selects the runtime array type; for example "KEY" yields a KeyItem.LICENSE[].
        ItemId[] ids = toDataItemIds(type, idList);
        Logger logger3 = LOG;
        if (logger3.isDebugEnabled()) {
            logger3.debug("<-- returned " + ids.length + " identifiers");
        }
        return ids;
    }

    /**
     * Inserts one item and its public parameters through the static insertDataItemInDb() on the
     * shared connection. The transaction is marked successful only after the insert returns, so a
     * failed parameter insert leaves it unmarked. When a transaction is active, endSession() then
     * also rolls back the dataitem row.
     */
    @Override
    public DataItem addDataItem(String alias, byte[] value, StoredParameter[] params, ProtectionPolicyBase.ProtectionPolicyId p_policyId) throws InternalErrorException {
        DataItem key;
        Logger logger = LOG;
        if (logger.isDebugEnabled()) {
            logger.debug("--> id = " + p_policyId);
        }
        synchronized (this.lock) {
            try {
                // Writers call open() directly. openDatabase() only adds a second upgrade check,
                // and open() makes that check as well.
                open();
                key = insertDataItemInDb(this.database, alias, value, params, p_policyId);
                // A connection that open() reused has no transaction begun, so the success mark is
                // guarded by inTransaction().
                if (this.database.inTransaction()) {
                    this.database.setTransactionSuccessful();
                }
            } catch (Throwable th) {
                LOG.error("<-- (InternalErrorException)DB write failure", th);
                throw new InternalErrorException("Cannot create DataItem ", th);
            } finally {
                endSession();
            }
        }
        if (logger.isDebugEnabled()) {
            // key is assigned on every path that reaches here, because any failure above throws.
            logger.debug("<-- returned DataItem " + key.getDataItemId().getId());
        }
        return key;
    }

    /**
     * Reads one row by id together with its parameters. isOnlyPublic decides whether protected
     * parameters come back as BinaryParameter or are left out.
     */
    @Override
    public final DataItem getDataItem(DataItem.DataItemId dataItemId, boolean isOnlyPublic) throws SecureDataNotFoundException, InternalErrorException {
        Logger logger = LOG;
        if (logger.isDebugEnabled()) {
            logger.debug("-->Id = " + dataItemId);
        }
        DataItem dataItem;
        synchronized (this.lock) {
            Cursor cursor = null;
            try {
                openDatabase();
                cursor = this.database.query("dataitem", null, "id=?", new String[]{dataItemId.getId()}, null, null, null);
                if (cursor == null || cursor.getCount() <= 0) {
                    throw new SecureDataNotFoundException("DataItemId " + dataItemId + " does not exist!", dataItemId);
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("Found " + cursor.getCount() + " dataitem records");
                }
                // Only the first row is used.
                cursor.moveToFirst();
                // Read as int and widened to long for the ProtectionPolicyId.
                int protectionPolicyId = cursor.getInt(cursor.getColumnIndex("protectpolicyid"));
                byte[] value = cursor.getBlob(cursor.getColumnIndex("value"));
                String alias = cursor.getString(cursor.getColumnIndex("alias"));
                StoredParameter[] params = readParams("dataitemparams", dataItemId.getId(), isOnlyPublic);
                dataItem = new DataItem(dataItemId, alias, params, new ProtectionPolicyBase.ProtectionPolicyId((long) protectionPolicyId), value);
            } catch (SecureDataNotFoundException ex) {
                LOG.error("<-- (SecureDataNotFoundException) DataItemId invalid", ex);
                throw ex;
            } catch (Throwable ex2) {
                LOG.error("<-- (InternalErrorException)DB read error", ex2);
                throw new InternalErrorException("Database read error", ex2);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                endSession();
            }
        }
        logger.debug("--< returned DataItem");
        return dataItem;
    }

    /**
     * Inserts each item in array order on one connection and returns the new ids at the same
     * positions. The first failure stops the loop, so later items are not attempted.
     */
    @Override
    public final DataItem.DataItemId[] createDataItems(DataItem[] dataItems) throws InternalErrorException, SecureDataAlreadyExistsException {
        LOG.debug("-->");
        // dataItems must be non-null; its length fixes the size of the result.
        DataItem.DataItemId[] ids = new DataItem.DataItemId[dataItems.length];
        synchronized (this.lock) {
            DataItem dataItem = null;
            try {
                open();
                for (int i = 0; i < dataItems.length; i++) {
                    dataItem = dataItems[i];
                    // Any id already set on the item is ignored; the database assigns the new key.
                    DataItem item = insertDataItem(dataItem.getAlias(), dataItem.getValue(), dataItem.getParams(), dataItem.getPolicyId());
                    ids[i] = item.getDataItemId();
                }
                if (this.database.inTransaction()) {
                    this.database.setTransactionSuccessful();
                }
            } catch (Throwable th) {
                // dataItem holds the item being inserted when the failure occurred. It is null
                // only if open() failed before the loop assigned anything.
                if (dataItem != null) {
                    // The failure is reported as a duplicate when the failing item's alias is
                    // already in dataitem. getDataItemsByAliases() returns null when the alias is
                    // absent, which falls through to InternalErrorException.
                    if (getDataItemsByAliases(new String[]{dataItem.getAlias()}, new boolean[]{true}) != null) {
                        LOG.error("<-- (SecureDataAlreadyExistsException) Cannot add data", th);
                        throw new SecureDataAlreadyExistsException("data already exist", dataItem.getAlias());
                    }
                }
                LOG.error("<-- (InternalErrorException)DB write failure", th);
                throw new InternalErrorException("Cannot create DataItem ", th);
            } finally {
                endSession();
            }
            Logger logger = LOG;
            if (logger.isDebugEnabled()) {
                logger.debug("-->");
            }
        }
        return ids;
    }

    /**
     * Deletes one dataitem row by its string id. The id has to parse as a long for the not-found
     * exception to be built, because that exception carries a DataItemId.
     */
    @Override
    public final void deleteDataItem(String id) throws InternalErrorException, SecureDataNotFoundException {
        Logger logger = LOG;
        if (logger.isDebugEnabled()) {
            logger.debug("--> id = " + id);
        }
        synchronized (this.lock) {
            try {
                open();
                if (!exists("dataitem", "id", id)) {
                    throw new SecureDataNotFoundException(id + " does not exist!", new DataItem.DataItemId(Long.parseLong(id)));
                }
                // Only the dataitem table is touched by this method.
                int deletedrows = this.database.delete("dataitem", "id = ?", new String[]{id});
                if (logger.isDebugEnabled()) {
                    logger.debug("Deleted " + deletedrows + " records");
                }
                if (this.database.inTransaction()) {
                    this.database.setTransactionSuccessful();
                }
            } catch (SecureDataNotFoundException ex) {
                throw ex;
            } catch (Throwable ex2) {
                LOG.error("<-- (InternalErrorException)DB delete failure", ex2);
                throw new InternalErrorException("Unable to delete database", ex2);
            } finally {
                endSession();
            }
        }
        logger.debug("--<");
    }

    /**
     * Collects the ids of rows matching any of the aliases, deletes those rows, and returns the
     * collected ids. The select and the delete share the same where clause and arguments, so the
     * returned ids are the deleted rows.
     */
    @Override
    public DataItem.DataItemId[] deleteDataItemsByAliases(String[] aliases) throws SecureDataNotFoundException, InternalErrorException {
        LOG.debug("-->");
        int numAliases = aliases.length;
        Cursor cursor = null;
        DataItem.DataItemId[] ids = null;
        synchronized (this.lock) {
            try {
                open();
                StringBuilder whereClause = new StringBuilder();
                // Adds one "alias=?" per alias joined by "or". For example, two aliases give
                // "alias=? or alias=?", which matches the aliases array used as bind arguments.
                whereClause.append("alias=?");
                for (int i = 1; i < numAliases; i++) {
                    whereClause.append(" or alias=?");
                }
                String whereClauseStr = whereClause.toString();
                cursor = this.database.query("dataitem", new String[]{"id"}, whereClauseStr, aliases, null, null, null);
                if (cursor != null) {
                    // Sized by the result count, not by aliases, because an alias may match no
                    // rows or several.
                    ids = new DataItem.DataItemId[cursor.getCount()];
                    int i2 = 0;
                    if (cursor.moveToFirst()) {
                        do {
                            ids[i2] = new DataItem.DataItemId(cursor.getLong(cursor.getColumnIndex("id")));
                            i2++;
                        } while (cursor.moveToNext());
                    }
                }
                int deleted = this.database.delete("dataitem", whereClauseStr, aliases);
                Logger logger = LOG;
                if (logger.isDebugEnabled()) {
                    logger.debug("Deleted " + deleted + " records");
                }
                if (this.database.inTransaction()) {
                    this.database.setTransactionSuccessful();
                }
                // This check comes after the success mark, but with zero rows deleted the commit
                // keeps nothing.
                if (deleted <= 0) {
                    throw new SecureDataNotFoundException("No data items found", "labels missing");
                }
            } catch (SecureDataNotFoundException ex) {
                LOG.error("<-- (SecureDataNotFoundException) DB delete failure", ex);
                throw ex;
            } catch (Throwable ex2) {
                LOG.error("<-- (InternalErrorException)DB delete failure", ex2);
                throw new InternalErrorException("Unable to delete database", ex2);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                endSession();
            }
        }
        LOG.debug("--<");
        return ids;
    }

    /**
     * Replaces the value of an existing item and rewrites its public parameters. params replaces
     * the stored set instead of merging with it, unlike updateParams() for policies.
     */
    @Override
    public final void updateDataItemValue(DataItem.DataItemId dataItemId, byte[] value, StoredParameter[] params) throws SecureDataNotFoundException, InternalErrorException {
        Logger logger = LOG;
        if (logger.isDebugEnabled()) {
            logger.debug("--> id = " + dataItemId);
        }
        synchronized (this.lock) {
            try {
                open();
                if (!exists("dataitem", "id", dataItemId.getId())) {
                    throw new SecureDataNotFoundException(dataItemId + " does not exist!", dataItemId);
                }
                ContentValues values = new ContentValues();
                values.put("value", value);
                int updatedRows = this.database.update("dataitem", values, "id=?", new String[]{dataItemId.getId()});
                // An id that passed the existence check but updates zero rows is reported as an
                // internal error, not as not-found.
                if (updatedRows <= 0) {
                    throw new InternalErrorException("Update failure");
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("Operation success (" + updatedRows + " rows)");
                }
                // All parameter rows of the item are removed and only the given params are written
                // back. Because protect=true is passed, BinaryParameter entries are not stored again.
                deleteParams("dataitemparams", dataItemId);
                insertParams(this.database, "dataitemparams", Long.parseLong(dataItemId.getId()), params, true);
                if (this.database.inTransaction()) {
                    this.database.setTransactionSuccessful();
                }
            } catch (SecureDataNotFoundException ex) {
                LOG.error("<-- (SecureDataNotFoundException) " + dataItemId + " invalid", ex);
                throw ex;
            } catch (Throwable ex2) {
                LOG.error("<-- (InternalErrorException)DB write error", ex2);
                throw new InternalErrorException("Database write error", ex2);
            } finally {
                endSession();
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug("<-- returned true");
        }
    }

    /**
     * Returns an array aligned with aliases, with null where an alias has no row. When nothing
     * matched it returns null instead of the array. isPublic[i] chooses public-only parameters for
     * aliases[i], so it must be at least as long as aliases.
     */
    @Override
    public final DataItem[] getDataItemsByAliases(String[] aliases, boolean[] isPublic) throws InternalErrorException {
        LOG.debug("-->");
        if (aliases == null || aliases.length == 0) {
            return new DataItem[0];
        }
        boolean foundAny = false;
        DataItem[] items = new DataItem[aliases.length];
        Arrays.fill(items, null);
        Map<String, Integer> aliasesIndexMap = new HashMap<>();
        // For a repeated alias the map keeps its last position. For example, {"a","b","a"} maps a
        // to 2, so items[0] stays null.
        for (int i = 0; i < aliases.length; i++) {
            aliasesIndexMap.put(aliases[i], Integer.valueOf(i));
        }
        Cursor cursor = null;
        StringBuilder whereClause = new StringBuilder();
        whereClause.append("alias IN (");
        for (int i2 = 0; i2 < aliases.length; i2++) {
            if (i2 > 0) {
                whereClause.append(",");
            }
            whereClause.append("?");
        }
        whereClause.append(")");
        synchronized (this.lock) {
            try {
                openDatabase();
                cursor = this.database.query("dataitem", null, whereClause.toString(), aliases, null, null, null);
                // moveToFirst() doubles as the empty check, so an empty result leaves foundAny
                // false.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String alias = cursor.getString(cursor.getColumnIndex("alias"));
                        Integer index = aliasesIndexMap.get(alias);
                        // Rows whose alias is not a key of the map are skipped.
                        if (index != null) {
                            long dataItemIdL = cursor.getLong(cursor.getColumnIndex("id"));
                            int protectionPolicyId = cursor.getInt(cursor.getColumnIndex("protectpolicyid"));
                            byte[] value = cursor.getBlob(cursor.getColumnIndex("value"));
                            DataItem.DataItemId dataItemId = new DataItem.DataItemId(dataItemIdL);
                            StoredParameter[] params = readParams("dataitemparams", dataItemId.getId(), isPublic[index.intValue()]);
                            items[index.intValue()] = new DataItem(dataItemId, alias, params, new ProtectionPolicyBase.ProtectionPolicyId((long) protectionPolicyId), value);
                            foundAny = true;
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Throwable ex) {
                LOG.error("<-- (InternalErrorException)DB read failure", ex);
                throw new InternalErrorException("Cannot create DataItem ", ex);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                endSession();
            }
        }
        Logger logger = LOG;
        if (logger.isDebugEnabled()) {
            logger.debug("--<");
        }
        // Empty input gets an empty array above, but non-empty input with no match gets null;
        // createDataItems() relies on that null.
        return foundAny ? items : null;
    }

    /**
     * Returns the ids of rows with exactly this alias, in the array type selected by type. No
     * match gives an empty array, not an exception.
     */
    @Override
    public final ItemId[] getIdsByAlias(String type, String alias) throws InternalErrorException {
        Logger logger = LOG;
        if (logger.isDebugEnabled()) {
            logger.debug("-->Type  = " + type);
        }
        Cursor cursor = null;
        List<Integer> idList = new ArrayList<>();
        synchronized (this.lock) {
            try {
                openDatabase();
                cursor = this.database.query("dataitem", new String[]{"id"}, "alias=?", new String[]{alias}, null, null, null);
                if (cursor == null || cursor.getCount() <= 0) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("No matching dataitem for alias");
                    }
                } else {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Found " + cursor.getCount() + " matching records with alias");
                    }
                    cursor.moveToFirst();
                    do {
                        idList.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("id"))));
                    } while (cursor.moveToNext());
                }
            } catch (Throwable ex) {
                LOG.error("<-- (InternalErrorException)DB read failure", ex);
                throw new InternalErrorException("Database read error", ex);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                endSession();
            }
        }
        ItemId[] ids = toDataItemIds(type, idList);
        Logger logger2 = LOG;
        if (logger2.isDebugEnabled()) {
            logger2.debug("<-- returned " + ids.length + " identifiers");
        }
        return ids;
    }

    @Override
    public final DataItem.DataItemId[] updateDataItems(DataItem[] items) throws SecureDataNotFoundException, InternalErrorException {
        LOG.debug("-->");
        DataItem.DataItemId[] ids = new DataItem.DataItemId[items.length];
        synchronized (this.lock) {
            try {
                open();
                for (int i = 0; i < items.length; i++) {
                    ids[i] = updateDataItemAlias(items[i]);
                }
                if (this.database.inTransaction()) {
                    this.database.setTransactionSuccessful();
                }
            } catch (SecureDataNotFoundException ex) {
                throw ex;
            } catch (InternalErrorException ex) {
                throw ex;
            } catch (Throwable ex2) {
                LOG.error("<-- (InternalErrorException)DB write failure", ex2);
                throw new InternalErrorException("Cannot create DataItem ", ex2);
            } finally {
                endSession();
            }
        }
        Logger logger2 = LOG;
        if (logger2.isDebugEnabled()) {
            logger2.debug("--<");
        }
        return ids;
    }

    @Override
    public final ItemId[] getIdsByParamValues(String type, String[] paramNames, char[][] values) throws InternalErrorException {
        Logger logger = LOG;
        logger.debug("--> Type  = " + type);
        logger.debug("Param names: ");
        for (String paramName : paramNames) {
            LOG.debug(paramName);
        }
        // self-join dataitemparams once per requested parameter name, all on the same id
        StringBuilder sql = new StringBuilder();
        // Column 0 is the id and columns 1..n are the values of t0..tn-1, which the row loop reads
        // by position.
        sql.append("SELECT DISTINCT " + "t" + "0" + ".id");
        for (Integer i = 0; i.intValue() < paramNames.length; i = Integer.valueOf(i.intValue() + 1)) {
            sql.append(",");
            sql.append(("t" + i.toString()) + ".value");
        }
        sql.append(" FROM ");
        sql.append("dataitemparams");
        // For two names the finished SQL is "SELECT DISTINCT t0.id,t0.value,t1.value FROM
        // dataitemparams AS t0,dataitemparams AS t1 WHERE t0.name=? AND t1.name=? AND
        // t0.id=t1.id".
        sql.append(" AS " + "t" + "0");
        for (Integer i2 = 1; i2.intValue() < paramNames.length; i2 = Integer.valueOf(i2.intValue() + 1)) {
            sql.append(",");
            sql.append("dataitemparams");
            sql.append(" AS " + "t" + i2.toString());
        }
        // With no names there is no WHERE clause, so every dataitemparams row comes back, and each
        // passes the match count of zero below.
        if (paramNames.length != 0) {
            sql.append(" WHERE ");
        }
        String conjunctionMark = "";
        for (Integer i3 = 0; i3.intValue() < paramNames.length; i3 = Integer.valueOf(i3.intValue() + 1)) {
            sql.append(conjunctionMark);
            sql.append(("t" + i3.toString()) + ".name=?");
            conjunctionMark = " AND ";
        }
        String conjunctionMark2 = " AND ";
        // Chains the ids pairwise; three names append " AND t0.id=t1.id AND t1.id=t2.id". A single
        // name appends only " AND t0.id", which SQLite reads as true for any nonzero id.
        for (Integer i4 = 0; i4.intValue() < paramNames.length; i4 = Integer.valueOf(i4.intValue() + 1)) {
            sql.append(conjunctionMark2);
            sql.append(("t" + i4.toString()) + ".id");
            if (i4.intValue() > 0 && i4.intValue() + 1 < paramNames.length) {
                sql.append(" AND ");
                sql.append(("t" + i4.toString()) + ".id");
            }
            conjunctionMark2 = "=";
        }
        String sqlExc = sql.toString();
        Cursor cursor = null;
        List<Integer> idList = new ArrayList<>();
        synchronized (this.lock) {
            try {
                openDatabase();
                // paramNames doubles as the bind arguments, one per name placeholder in order.
                cursor = this.database.rawQuery(sqlExc, paramNames);
                if (cursor == null || cursor.getCount() <= 0) {
                    Logger logger2 = LOG;
                    if (logger2.isDebugEnabled()) {
                        logger2.debug("No matching parameters");
                    }
                } else {
                    Logger logger3 = LOG;
                    if (logger3.isDebugEnabled()) {
                        logger3.debug("Found " + cursor.getCount() + " matching parameter records with name");
                    }
                    cursor.moveToFirst();
                    do {
                        List<char[]> rowValues = new ArrayList<>();
                        for (int i5 = 0; i5 < paramNames.length; i5++) {
                            byte[] rawValue = cursor.getBlob(i5 + 1);
                            rowValues.add(ArrayConversions.toChars(rawValue));
                        }
                        int match = 0;
                        for (int i6 = 0; i6 < rowValues.size(); i6++) {
                            char[] expected = values[i6];
                            // An empty expected array counts as a match whatever the stored value.
                            // values needs at least paramNames.length entries.
                            if (Arrays.equals(rowValues.get(i6), expected) || expected.length == 0) {
                                match++;
                            }
                        }
                        // DISTINCT applies to the id and values together, so an id with several
                        // rows for one name can be added more than once.
                        if (match == paramNames.length) {
                            int dataitemid = cursor.getInt(0);
                            idList.add(Integer.valueOf(dataitemid));
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Throwable ex) {
                LOG.error("<-- (InternalErrorException)DB read failure", ex);
                throw new InternalErrorException("Database read error", ex);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                endSession();
            }
        }
        ItemId[] ids = toDataItemIds(type, idList);
        Logger logger4 = LOG;
        if (logger4.isDebugEnabled()) {
            logger4.debug("<-- returned " + ids.length + " identifiers");
        }
        return ids;
    }

    /**
     * endTransaction() commits when the transaction was marked successful and rolls back
     * otherwise. With forceClose false the connection stays open for open() to reuse. With true it
     * is closed, and the next open() builds a new helper and connection.
     */
    @Override
    public final void closeDatabase(boolean forceClose) {
        Logger logger = LOG;
        logger.debug("--> {}", Boolean.valueOf(forceClose));
        synchronized (this.lock) {
            try {
                if (this.database != null && this.database.inTransaction()) {
                    this.database.endTransaction();
                }
                if (forceClose && this.database != null && this.database.isOpen()) {
                    this.database.close();
                }
            } catch (SQLiteException ex) {
                LOG.error("Error while closing db: ", ex);
                // Logged and rethrown unchanged; SQLiteException is unchecked, so the signature
                // doesn't declare it.
                throw ex;
            }
        }
        logger.debug("--<");
    }

    /**
     * Builds the policy object from its protectpolicy row plus protectparams and lockparams rows
     * that share the same id.
     */
    @Override
    public final DERGeneralizedTime getPolicy(ProtectionPolicyBase.ProtectionPolicyId policyId) throws ProtectionPolicyNotFoundException, InternalErrorException {
        DERGeneralizedTime policy;
        Logger logger = LOG;
        logger.debug("Id = " + policyId);
        Cursor cursor = null;
        synchronized (this.lock) {
            try {
                openDatabase();
                cursor = this.database.query("protectpolicy", null, "id=?", new String[]{policyId.getId()}, null, null, null);
                if (cursor == null || cursor.getCount() <= 0) {
                    throw new ProtectionPolicyNotFoundException("PolicyId " + policyId.getId() + " does not exist!", policyId);
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("Found " + cursor.getCount() + " policy records");
                }
                cursor.moveToFirst();
                // The id is taken from the row itself, so the object carries the stored numeric
                // id.
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                byte[] type = cursor.getBlob(cursor.getColumnIndex("type"));
                byte[] locktype = cursor.getBlob(cursor.getColumnIndex("locktype"));
                // Policy parameters are read with isOnlyPublic=false, so protected rows are
                // included as BinaryParameter.
                StoredParameter[] params = readParams("protectparams", Long.toString((long) id), false);
                StoredParameter[] locks = readParams("lockparams", Long.toString((long) id), false);
                policy = new DERGeneralizedTime(id, type, params, locktype, locks);
            } catch (ProtectionPolicyNotFoundException ex) {
                LOG.error("<-- (ProtectionPolicyNotFoundException) PolicyId does not exist");
                throw ex;
            } catch (Throwable ex2) {
                LOG.error("<-- (InternalErrorException)DB read error", ex2);
                throw new InternalErrorException("Unable to read database", ex2);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                endSession();
            }
        }
        logger.debug("<-- returned policy");
        return policy;
    }

    /**
     * Merges the given parameters into protectparams and lockparams by name; a null array leaves
     * its table as it is. It returns true on success and throws on every failure.
     */
    @Override
    public final boolean updatePolicy(ProtectionPolicyBase.ProtectionPolicyId policyId, StoredParameter[] params, StoredParameter[] locks) throws ProtectionPolicyNotFoundException, InternalErrorException {
        Logger logger = LOG;
        if (logger.isDebugEnabled()) {
            logger.debug("--> id = " + policyId);
        }
        synchronized (this.lock) {
            try {
                open();
                if (!exists("protectpolicy", "id", policyId.getId())) {
                    // Thrown as SecureDataNotFoundException only to be caught below and turned
                    // into ProtectionPolicyNotFoundException with the same message.
                    throw new SecureDataNotFoundException(policyId + " does not exist!", policyId);
                }
                updateParams("protectparams", policyId, params);
                updateParams("lockparams", policyId, locks);
                if (this.database.inTransaction()) {
                    this.database.setTransactionSuccessful();
                }
            } catch (SecureDataNotFoundException ex) {
                LOG.error("<-- ProtectionPolicyNotFoundException: " + policyId + " invalid", ex);
                throw new ProtectionPolicyNotFoundException(ex.getMessage(), policyId);
            } catch (Throwable ex2) {
                LOG.error("<-- (InternalErrorException)DB write error", ex2);
                throw new InternalErrorException("Database write error", ex2);
            } finally {
                endSession();
            }
        }
        logger.debug("<-- returned true");
        return true;
    }

    /**
     * Private and called only from upgradeProtectionPolicies().
     */
    private ItemId[] getPolicyIds() throws InternalErrorException {
        Logger logger = LOG;
        if (logger.isDebugEnabled()) {
            logger.debug("-->");
        }
        Cursor cursor = null;
        List<Integer> idList = new ArrayList<>();
        synchronized (this.lock) {
            try {
                openDatabase();
                // No selection, so every parameter row is read. A policy with no protectparams row
                // is not found here at all.
                cursor = this.database.query("protectparams", null, null, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Found " + cursor.getCount() + " matching parameter records with name");
                    }
                    cursor.moveToFirst();
                    do {
                        idList.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("id"))));
                    } while (cursor.moveToNext());
                }
            } catch (Throwable ex) {
                LOG.error("<-- (InternalErrorException)DB read failure", ex);
                throw new InternalErrorException("Database read error", ex);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                endSession();
            }
        }
        ItemId[] ids = toDataItemIds("POLICY", idList);
        Logger logger2 = LOG;
        if (logger2.isDebugEnabled()) {
            logger2.debug("<-- returned " + ids.length + " identifiers");
        }
        return ids;
    }

    /**
     * Inserts the policy row, then its parameters and lock parameters under the row id that
     * insert() returns. A null policyId lets the database choose the id; otherwise the given id is
     * written into the id column.
     */
    @Override
    public final ProtectionPolicyBase.ProtectionPolicyId createPolicy(ProtectionPolicyBase.ProtectionPolicyId policyId, byte[] type, StoredParameter[] params, byte[] locktype, StoredParameter[] locks) throws InternalErrorException {
        long policyIdL;
        LOG.debug("-->");
        synchronized (this.lock) {
            try {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("New policyitem");
                }
                open();
                ContentValues values = new ContentValues();
                if (policyId != null) {
                    values.put("id", policyId.getId());
                }
                values.put("type", type);
                values.put("locktype", locktype);
                policyIdL = this.database.insert("protectpolicy", null, values);
                // insert() reports failure as -1, so any non-negative row id is accepted.
                if (policyIdL >= 0) {
                    // A failed parameter insert throws InternalErrorException, which the catch
                    // below rethrows. The transaction then stays unmarked, so endSession() rolls
                    // back the policy row when a transaction is active.
                    insertParams(this.database, "protectparams", policyIdL, params, false);
                    insertParams(this.database, "lockparams", policyIdL, locks, false);
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("Operation success (" + policyIdL + ")");
                    }
                    if (this.database.inTransaction()) {
                        this.database.setTransactionSuccessful();
                    }
                } else {
                    LOG.error("<-- (InternalErrorException)Insert failed");
                    throw new InternalErrorException("Cannot create ProtectionPolicy parent in db");
                }
            } catch (InternalErrorException ex) {
                LOG.error("<-- (InternalErrorException)Failure", ex);
                throw ex;
            } catch (Throwable ex2) {
                LOG.error("<-- (InternalErrorException)DB write error", ex2);
                throw new InternalErrorException("Cannot create ProtectionPolicy", ex2);
            } finally {
                endSession();
            }
        }
        Logger logger = LOG;
        logger.debug("<-- policyId " + policyIdL);
        return new ProtectionPolicyBase.ProtectionPolicyId(policyIdL);
    }

    /**
     * Only records that an upgrade is due; the rewrite itself runs from the next open() or
     * openDatabase(). Versions 7 and above leave the flag as it was.
     */
    @Override
    public final void onUpgrade(int oldversion, int newversion) {
        Logger logger = LOG;
        if (logger.isDebugEnabled()) {
            logger.debug("oldVersion=" + oldversion + " newVersion=" + newversion);
        }
        if (oldversion < 7) {
            this.needsUpgrade = true;
        }
    }

    /**
     * Writes algo=0 into the protectparams of every policy that has at least one parameter row,
     * merged with what is already stored. A ProtectionPolicyNotFoundException or
     * InternalErrorException ends the loop early and is only logged. Policies after that point
     * keep their old parameters, and the flag stays cleared.
     */
    private void upgradeProtectionPolicies() {
        LOG.debug("-->Update protection policies for db " + this.databaseName);
        Integer algo = 0;
        // Cleared before the loop because getPolicyIds(), getPolicy() and updatePolicy() all open
        // the database again, and their upgrade checks would otherwise re-enter this method.
        this.needsUpgrade = false;
        try {
            // The cast holds because toDataItemIds() with "POLICY" allocates a
            // ProtectionPolicyBase.ProtectionPolicyId[]. The ids come from protectparams rows, one per
            // parameter row, so a policy with several parameters appears several times.
            ProtectionPolicyBase.ProtectionPolicyId[] policyIds = (ProtectionPolicyBase.ProtectionPolicyId[]) getPolicyIds();
            LOG.debug("Found {} policies ", Integer.valueOf(policyIds.length));
            for (int i = 0; i < policyIds.length; i++) {
                LOG.debug("Look for policyId : {} ", policyIds[i]);
                ProtectionPolicyBase policy = getPolicy(policyIds[i]);
                LOG.debug("set algo {} for policy {}", algo, policyIds[i]);
                // locks is null, so updateParams() leaves lockparams untouched. The algo entry
                // replaces any stored entry of the same name.
                updatePolicy(policy.getPolicyId(), new StoredParameter[]{ParameterUtils.createParameter("algo", algo)}, null);
            }
        } catch (ProtectionPolicyNotFoundException | InternalErrorException e) {
            LOG.debug("<-- no policies found");
        }
        LOG.debug("upgradetoDB7 done");
    }

    /**
     * Returns this after making sure the shared connection is open. A fresh connection gets
     * foreign keys and secure delete switched on and a transaction begun. A connection already
     * open is reused as is, with no new transaction.
     */
    private DERGraphicString open() throws SQLException {
        String dbKey;
        LOG.debug("-->");
        if (this.needsUpgrade) {
            LOG.debug("Update to db 7");
            upgradeProtectionPolicies();
        }
        synchronized (this.lock) {
            Logger logger = LOG;
            if (this.database != null && this.database.isOpen()) {
                logger.debug("Existing connection");
                logger.debug("<-- return existing RW adapter");
                return this;
            }
            logger.debug("Opening {}", this.databaseName);
            try {
                // Key bytes from the provider are handed to SQLCipher in raw-key form, so they are
                // used as the key directly rather than as a passphrase. For example, bytes
                // {0x01,0xAB} become the string x'01ab'.
                byte[] key = null;
                if (this.passwordProvider != null) {
                    key = this.passwordProvider.getPassword(this.context, this.databaseName);
                }
                if (key != null) {
                    dbKey = "x'" + toHex(key) + "'";
                } else {
                    dbKey = null;
                }
                DatabaseOpenHelper helper = new DatabaseOpenHelper(this.context, this.databaseName != null ? this.databaseName + ".db" : null, dbKey != null ? dbKey.getBytes() : null, this);
                this.databaseHelper = helper;
                this.database = helper.getWritableDatabase();
            } catch (SQLiteException e) {
                LOG.debug("Cannot open DB with password", e);
                LOG.debug("Try unprotected");
                DatabaseOpenHelper helper2 = new DatabaseOpenHelper(this.context, this.databaseName + ".db", null, this);
                this.databaseHelper = helper2;
                this.database = helper2.getWritableDatabase();
            }
            // SQLite foreign key enforcement is a per-connection setting, so it has to be set on
            // each new connection.
            this.database.execSQL("PRAGMA foreign_keys=ON");
            // Run as a query and closed at once; the cursor is never read.
            Cursor pragmaCursor = this.database.rawQuery("PRAGMA secure_delete=ON", null);
            pragmaCursor.close();
            // This transaction is the one that endSession() later commits or rolls back.
            this.database.beginTransaction();
            LOG.debug("<-- return RW adapter");
            this.dirty = false;
        }
        return this;
    }

    /**
     * Read paths call this. It repeats the upgrade check and then delegates to open(), so reads on
     * a fresh connection also run inside its transaction.
     */
    private DERGraphicString openDatabase() throws SQLException {
        LOG.debug("-->");
        if (this.needsUpgrade) {
            LOG.debug("Update to db 7");
            upgradeProtectionPolicies();
        }
        LOG.debug("--<");
        return open();
    }

    /**
     * Called from the finally blocks of the public operations. It passes false, so the connection
     * is never closed here.
     */
    protected void endSession() {
        LOG.debug("-->");
        closeDatabase(false);
        LOG.debug("--<");
    }

    /**
     * Runs the static version on the shared connection under the lock. The caller must have opened
     * the database first.
     */
    private StoredParameter[] readParams(String table, String id, boolean isOnlyPublic) throws InternalErrorException {
        Logger logger = LOG;
        logger.debug("--> table = " + table + ", id = " + id + ", isOnlyPublic = " + isOnlyPublic);
        StoredParameter[] dLSetArr;
        synchronized (this.lock) {
            dLSetArr = readParams(this.database, table, id, isOnlyPublic);
        }
        return dLSetArr;
    }

    /**
     * isOnlyPublic adds "protect=?" bound to "0". For example, id 5 gives the selection "id=? AND
     * protect=?" with args {"5","0"}.
     */
    private static StoredParameter[] readParams(SQLiteDatabase db, String table, String id, boolean isOnlyPublic) throws InternalErrorException {
        Logger logger = LOG;
        logger.debug("--> table = {}, id = {}, isOnlyPublic = {}", table, id, Boolean.valueOf(isOnlyPublic));
        Cursor cursor = null;
        List<StoredParameter> params = new ArrayList<>();
        String selection = "id=?";
        String[] args = {id};
        if (isOnlyPublic) {
            selection = selection + " AND protect=?";
            args = new String[]{id, "0"};
        }
        int protectedparams = 0;
        try {
            cursor = db.query(table, null, selection, args, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                logger.debug("No " + table + " parameters found");
            } else {
                // Column indexes are looked up once and reused for every row.
                int protectionIdx = cursor.getColumnIndex("protect");
                int valueIdx = cursor.getColumnIndex("value");
                int encodidx = cursor.getColumnIndex("encoding");
                int nameidx = cursor.getColumnIndex("name");
                int typeidx = cursor.getColumnIndex("type");
                do {
                    // protect=1 rows are returned as BinaryParameter with raw bytes. Other rows are
                    // decoded into chars as plain StoredParameter values.
                    boolean isProtected = cursor.getInt(protectionIdx) == 1;
                    byte[] value = cursor.getBlob(valueIdx);
                    if (isProtected) {
                        params.add(new BinaryParameter(cursor.getString(encodidx), cursor.getString(nameidx), cursor.getString(typeidx), value));
                        protectedparams++;
                    } else {
                        params.add(new StoredParameter(cursor.getString(encodidx), cursor.getString(nameidx), cursor.getString(typeidx), ArrayConversions.toChars(value)));
                    }
                } while (cursor.moveToNext());
            }
        } catch (Throwable ex) {
            LOG.error("<-- (InternalErrorException)Error while reading db", ex);
            throw new InternalErrorException("Unable to read database", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        StoredParameter[] out = (StoredParameter[]) params.toArray(new StoredParameter[0]);
        Logger logger2 = LOG;
        logger2.debug("<-- returned " + out.length + " " + table + " parameters (" + protectedparams + " protected)");
        return out;
    }

    /**
     * Used by createDataItems() to insert on the shared connection under the lock and then store
     * the public parameters. The returned DataItem carries the new key but the caller's params
     * array as given, including any BinaryParameter that was not stored.
     */
    private DataItem insertDataItem(String alias, byte[] value, StoredParameter[] params, ProtectionPolicyBase.ProtectionPolicyId p_policyId) throws InternalErrorException {
        Logger logger = LOG;
        if (logger.isDebugEnabled()) {
            logger.debug("--> id = " + p_policyId);
        }
        long key = 0;
        try {
            // The policy id must parse as a long; a NumberFormatException is caught below and
            // wrapped.
            long policyId = Long.parseLong(p_policyId.getId());
            synchronized (this.lock) {
                SQLiteStatement insert = this.database.compileStatement("INSERT INTO dataitem ( alias, protectpolicyid, value ) VALUES ( ?, ?, ? )");
                insert.bindString(1, alias);
                insert.bindLong(2, policyId);
                insert.bindBlob(3, value);
                // executeInsert() returns the new row id, or -1 on failure. Any value not above
                // zero is rejected.
                key = insert.executeInsert();
                insert.clearBindings();
                insert.close();
                if (key > 0) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Operation success (" + key + ")");
                    }
                    insertParams(this.database, "dataitemparams", key, params, true);
                } else {
                    logger.error("<-- (InternalErrorException)Insert Failure!");
                    throw new InternalErrorException("Insert failure");
                }
            }
        } catch (Throwable ex) {
            LOG.error("<-- (InternalErrorException)DB write failure", ex);
            throw new InternalErrorException("Cannot create DataItem ", ex);
        }
        Logger logger2 = LOG;
        if (logger2.isDebugEnabled()) {
            logger2.debug("<-- returned DataItem " + key);
        }
        return new DataItem(new DataItem.DataItemId(key), alias, params, p_policyId, value);
    }

    /**
     * Same insert as insertDataItem(), but on the given connection and without taking the lock, so
     * the caller must hold it; addDataItem() does.
     */
    private static DataItem insertDataItemInDb(SQLiteDatabase db, String alias, byte[] value, StoredParameter[] params, ProtectionPolicyBase.ProtectionPolicyId p_policyId) throws InternalErrorException {
        Logger logger = LOG;
        if (logger.isDebugEnabled()) {
            logger.debug("--> id = " + p_policyId);
        }
        long key = 0;
        try {
            long policyId = Long.parseLong(p_policyId.getId());
            SQLiteStatement insert = db.compileStatement("INSERT INTO dataitem ( alias, protectpolicyid, value ) VALUES ( ?, ?, ? )");
            insert.bindString(1, alias);
            insert.bindLong(2, policyId);
            insert.bindBlob(3, value);
            key = insert.executeInsert();
            insert.clearBindings();
            insert.close();
            if (key <= 0) {
                logger.error("<-- (InternalErrorException)Insert Failure!");
                throw new InternalErrorException("Insert failure");
            }
            if (logger.isDebugEnabled()) {
                logger.debug("Operation success (" + key + ")");
            }
            insertParams(db, "dataitemparams", key, params, true);
        } catch (Throwable ex) {
            LOG.error("<-- (InternalErrorException)DB write failure", ex);
            throw new InternalErrorException("Cannot create DataItem ", ex);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("<-- returned DataItem " + key);
        }
        return new DataItem(new DataItem.DataItemId(key), alias, params, p_policyId, value);
    }

    /**
     * Removes all parameter rows of one owner id from the given table. delete() returns a count,
     * so zero rows is a normal outcome and not an error.
     */
    private void deleteParams(String table, ItemId id) throws InternalErrorException {
        Logger logger = LOG;
        logger.debug("--> table = " + table + ", id = " + id.getId());
        synchronized (this.lock) {
            int deletedrows = this.database.delete(table, "id = ?", new String[]{id.getId()});
            if (deletedrows >= 0) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Deleted " + deletedrows + " records");
                    logger.debug("<--");
                }
            } else {
                logger.error("<-- (InternalErrorException)DB delete failure");
                throw new InternalErrorException("Cannot delete " + table + " parameter in db");
            }
        }
    }

    /**
     * Merges by name: stored parameters are read with protected ones included, new ones overwrite
     * entries of the same name, and the table is rewritten. For example, stored {algo=1, mode=x}
     * plus new {algo=0} leaves {algo=0, mode=x}. HashMap order decides the insert order.
     */
    private void updateParams(String table, ItemId id, StoredParameter[] params) throws InternalErrorException {
        Logger logger = LOG;
        logger.debug("--> table = " + table);
        if (params == null) {
            logger.debug("Skip update. Given null parameters");
            return;
        }
        StoredParameter[] existingParams = readParams(table, id.getId(), false);
        Map<String, StoredParameter> pmap = new HashMap<>();
        // Null entries are skipped in both arrays.
        for (StoredParameter dLSet : existingParams) {
            if (dLSet != null) {
                pmap.put(dLSet.getName(), dLSet);
            }
        }
        for (StoredParameter dLSet2 : params) {
            if (dLSet2 != null) {
                pmap.put(dLSet2.getName(), dLSet2);
            }
        }
        StoredParameter[] allParams = (StoredParameter[]) pmap.values().toArray(new StoredParameter[pmap.size()]);
        synchronized (this.lock) {
            // The delete and the insert run in the caller's transaction when one is active, so a
            // failed insert also rolls back the delete.
            deleteParams(table, id);
            insertParams(this.database, table, Long.parseLong(id.getId()), allParams, false);
        }
    }

    /**
     * protect=true is used for dataitemparams: BinaryParameter parameters are skipped, so only public
     * ones are written. protect=false is used for policy tables: BinaryParameter parameters are
     * stored with protect=1 and their protected value. All other parameters are stored with
     * protect=0.
     */
    private static void insertParams(SQLiteDatabase db, String table, long id, StoredParameter[] params, boolean protect) throws InternalErrorException {
        Logger logger = LOG;
        logger.debug("-->");
        // table is spliced into the SQL, so it has to be one of the fixed table names this class
        // passes.
        String insertPolicySql = "INSERT INTO " + table + " ( id, name" + ", value, type" + ", encoding, protect" + " ) VALUES ( ?, ?, ?, ?, ?, ? )";
        // An array that ArrayConversions.isEmpty() reports as empty writes nothing.
        if (ArrayConversions.isEmpty(params)) {
            if (logger.isDebugEnabled()) {
                logger.debug("No parameters for " + table);
            }
            return;
        }
        for (StoredParameter param : params) {
            Logger logger2 = LOG;
            if (logger2.isDebugEnabled()) {
                logger2.debug("Adding " + table + " parameter " + param.getName());
            }
            int protectBit;
            byte[] value;
            if (param instanceof BinaryParameter) {
                if (logger2.isDebugEnabled()) {
                    logger2.debug("Parameter " + param.getName() + " is protected");
                }
                if (protect) {
                    if (logger2.isDebugEnabled()) {
                        logger2.debug("Ignoring internal parameter");
                    }
                    continue;
                }
                protectBit = 1;
                value = ((BinaryParameter) param).getProtectedValue();
            } else {
                protectBit = 0;
                value = ArrayConversions.toBytes(param.getValue());
            }
            // A new statement is compiled for each parameter and closed right after its insert.
            SQLiteStatement stmt = db.compileStatement(insertPolicySql);
            stmt.bindLong(1, id);
            stmt.bindString(2, param.getName());
            stmt.bindBlob(3, value);
            stmt.bindString(4, param.getType());
            stmt.bindString(5, param.getEncoding());
            stmt.bindLong(6, (long) protectBit);
            long key = stmt.executeInsert();
            stmt.clearBindings();
            stmt.close();
            // executeInsert() gives -1 on failure, which aborts the remaining parameters.
            if (key < 0) {
                logger2.error("<-- (InternalErrorException)DB insert failure");
                throw new InternalErrorException("Cannot create " + table + " parameter in db");
            }
        }
        Logger logger3 = LOG;
        if (logger3.isDebugEnabled()) {
            // The logged count is params.length, which includes any skipped protected entries.
            logger3.debug("Added " + params.length + " parameters");
            logger3.debug("--<");
        }
    }

    /**
     * The runtime array type follows type. "KEY" gives KeyItem.LICENSE[], "POLICY" gives
     * ProtectionPolicyBase.ProtectionPolicyId[], and anything else gives DataItem.DataItemId[].
     * Callers cast the result on that basis.
     */
    private static ItemId[] toDataItemIds(String type, List<Integer> ids) {
        ItemId[] dataitemIds;
        int kp;
        if (type.equals("KEY")) {
            dataitemIds = new KeyItem.LICENSE[ids.size()];
        } else if (type.equals("POLICY")) {
            dataitemIds = new ProtectionPolicyBase.ProtectionPolicyId[ids.size()];
        } else {
            dataitemIds = new DataItem.DataItemId[ids.size()];
        }
        for (int i = 0; i < ids.size(); i++) {
            if (type.equals("KEY")) {
                kp = ids.get(i).intValue();
                dataitemIds[i] = new KeyItem.LICENSE((long) kp);
            } else if (type.equals("POLICY")) {
                kp = ids.get(i).intValue();
                dataitemIds[i] = new ProtectionPolicyBase.ProtectionPolicyId((long) kp);
            } else {
                kp = ids.get(i).intValue();
                dataitemIds[i] = new DataItem.DataItemId((long) kp);
            }
        }
        return dataitemIds;
    }

    /**
     * Writes two lowercase hex digits per byte. %02x on a Byte formats negative values as their
     * unsigned byte, so {0x0a, -1} gives "0aff".
     */
    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length << 1);
        for (int i = 0; i < bytes.length; i++) {
            builder.append(String.format("%02x", Byte.valueOf(bytes[i])));
        }
        return builder.toString();
    }

    /**
     * Converts the current database file to one encrypted with the provider's key. It exports
     * everything into a keyed temp.db beside the file, renames that over the original, restores
     * the version number, and installs a keyed helper. Any exception is logged and not rethrown,
     * so callers get no exception on failure.
     */
    @Override
    public final void encryptDatabase() {
        String databaseName2 = this.databaseName + ".db";
        LOG.debug("Encrpyting {}", databaseName2);
        try {
            synchronized (this.lock) {
                File fl = new File(this.database.getPath());
                String tempdbpath = fl.getPath();
                // Strips the file name to leave its directory with the trailing separator. For
                // example, ".../databases/name.db" becomes ".../databases/".
                String dbpath = tempdbpath.replace(databaseName2, "");
                byte[] key = this.passwordProvider.getPassword(this.context, this.databaseName);
                if (key != null) {
                    if (this.database != null && this.database.inTransaction()) {
                        this.database.endTransaction();
                    }
                    // Closed and reopened through the helper, which gives a connection with no
                    // transaction begun; SQLite does not allow ATTACH inside a transaction.
                    this.database.close();
                    this.database = this.databaseHelper.getWritableDatabase();
                    String hex = toHex(key);
                    // export the plain database into an encrypted copy, then move the copy over the original file
                    String attach = String.format("ATTACH DATABASE '%s' AS encrypted KEY \"x'%s'\";", dbpath + "temp.db", hex);
                    this.database.execSQL(attach);
                    // sqlcipher_export() copies the schema and data of the main database into the
                    // attached encrypted one.
                    this.database.rawExecSQL("SELECT sqlcipher_export('encrypted');");
                    this.database.execSQL("DETACH DATABASE encrypted;");
                    // The version is read before closing so it can be written into the new file
                    // below.
                    int oldversion = this.database.getVersion();
                    this.database.close();
                    LOG.debug("Export Done");
                    LOG.debug("Replacing {}", this.database.getPath());
                    // The renameTo() result is only logged; the steps below run whether or not it
                    // succeeded.
                    LOG.debug("Rename Done {}", Boolean.valueOf(new File(dbpath + "temp.db").renameTo(fl)));
                    SQLiteDatabase encryptedDb = null;
                    try {
                        System.loadLibrary("sqlcipher");
                        LOG.debug("Update version of the new database {}", dbpath + databaseName2);
                        // Opens the replaced file with the same raw-key string form that open()
                        // builds.
                        encryptedDb = SQLiteDatabase.openOrCreateDatabase(dbpath + databaseName2, ("x'" + hex + "'").getBytes(), null, null);
                        encryptedDb.setVersion(oldversion);
                        encryptedDb.rawExecSQL("PRAGMA secure_delete=ON");
                        // The connection stays closed, so the next open() connects again with a
                        // helper and key of its own.
                        this.databaseHelper = new DatabaseOpenHelper(this.context, databaseName2, key, this);
                    } catch (Exception ex) {
                        LOG.debug("Error updating the database", ex);
                    } finally {
                        if (encryptedDb != null) {
                            encryptedDb.close();
                        }
                    }
                } else {
                    LOG.debug("No key available for upgrading {}", databaseName2);
                }
            }
        } catch (Exception ex2) {
            LOG.error("Encryption failed : ", ex2);
        }
    }

    /**
     * Returns whether any row has column key equal to value. Any error is logged and read as
     * false, so callers report it as not found rather than as an internal error.
     */
    private boolean exists(String table, String key, String value) {
        LOG.debug("--> table = " + table + ", key = " + key + ", value = " + value);
        boolean found = false;
        synchronized (this.lock) {
            Cursor cursor = null;
            try {
                // key is a column name spliced into the selection, while value is bound.
                cursor = this.database.query(table, new String[]{key}, key + "=?", new String[]{value}, null, null, null);
                found = cursor.moveToFirst();
            } catch (Throwable ex) {
                LOG.error("Error while reading db: " + ex.toString());
                found = false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        Logger logger = LOG;
        if (logger.isDebugEnabled()) {
            logger.debug("<-- returns " + found);
        }
        return found;
    }

    /**
     * Static and independent of any instance. A null name deletes "MobileSDKDataStore.db"; any
     * other name has ".db" appended.
     */
    public static boolean deleteDatabase(Context context2, String databaseName2) {
        LOG.debug("-->");
        boolean deleted = false;
        if (context2.deleteDatabase(databaseName2 != null ? databaseName2 + ".db" : "MobileSDKDataStore.db")) {
            LOG.info("Deleted existing database");
            deleted = true;
        } else if (LOG.isDebugEnabled()) {
            LOG.debug("No existing database");
        }
        Logger logger = LOG;
        if (logger.isDebugEnabled()) {
            logger.debug("<-- returned " + deleted);
        }
        return deleted;
    }

    /**
     * Updates the value of the row matched by alias and then replaces its public parameters. It
     * expects the database already open, with any transaction managed by the caller;
     * updateDataItems() provides both.
     */
    private DataItem.DataItemId updateDataItemAlias(DataItem dataItem) throws SecureDataNotFoundException, InternalErrorException {
        Logger logger = LOG;
        if (logger.isDebugEnabled()) {
            logger.debug("-->");
        }
        DataItem.DataItemId id = null;
        synchronized (this.lock) {
            Cursor cursor = null;
            try {
                ContentValues values = new ContentValues();
                values.put("value", dataItem.getValue());
                int updatedRows = this.database.update("dataitem", values, "alias=?", new String[]{dataItem.getAlias()});
                // An alias with no row gives InternalErrorException here, not
                // SecureDataNotFoundException.
                if (updatedRows <= 0) {
                    throw new InternalErrorException("Update failure");
                } else if (dataItem.getDataItemId() != null) {
                    id = dataItem.getDataItemId();
                } else {
                    cursor = this.database.query("dataitem", null, "alias=?", new String[]{dataItem.getAlias()}, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        id = new DataItem.DataItemId(cursor.getLong(cursor.getColumnIndex("id")));
                    }
                }
                if (id != null) {
                    // Parameters are replaced, not merged; protected entries in getParams() are
                    // skipped because protect=true is passed.
                    deleteParams("dataitemparams", id);
                    insertParams(this.database, "dataitemparams", Long.parseLong(id.getId()), dataItem.getParams(), true);
                } else {
                    throw new SecureDataNotFoundException(dataItem.getAlias() + " does not exist!", "identifier");
                }
            } catch (SecureDataNotFoundException ex) {
                LOG.error("<--(SecureDataNotFoundException) cannot found item", ex);
                throw ex;
            } catch (Throwable ex2) {
                LOG.error("<-- (InternalErrorException)DB write error", ex2);
                throw new InternalErrorException("Database write error", ex2);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        Logger logger2 = LOG;
        if (logger2.isDebugEnabled()) {
            logger2.debug("<-- returned true");
        }
        return id;
    }

    /**
     * Returns null for an instance built with only a Context.
     */
    @Override
    public final PasswordProvider getPasswordProvider() {
        return this.passwordProvider;
    }
}
