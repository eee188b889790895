package com.fennevio.ia.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.spec.SecretKeySpec;

/**
 * One SDK store: a database (see {@link DatabaseHelper}) of items with their parameters and of
 * the protection policies that seal them. The device store "hid_device" lists the containers;
 * each container's store "hid_&lt;id&gt;" holds its keys.
 */
public class ContainerStore implements StorageProvider {
    /** Id and alias of a stored item. */
    public static class DataItemId implements ContainerItem {
        private final int id;
        private final String alias;

        DataItemId(int id, String alias) {
            this.id = id;
            this.alias = alias;
        }

        @Override
        public int getId() { return id; }

        @Override
        public String getAlias() { return alias; }
    }

    private final Context context;
    private final String name;
    private final DatabaseHelper helper;

    /**
     * The database key is fetched under a keystore name derived from this store's name.
     */
    ContainerStore(Context context, String name) {
        this.context = context;
        this.name = name;
        this.helper = new DatabaseHelper(context, getDatabaseName(),
                SqlCipherKeyManager.getKey(SqlCipherKeyManager.keystoreNameFor(name)), null);
    }

    public String getName() { return name; }

    /**
     * The file name is the store name plus ".db".
     */
    public String getDatabaseName() { return name + ".db"; }

    Context getContext() { return context; }

    @Override
    public ContainerStore openStore() {
        return this;
    }

    /**
     * Every query, reads included, goes through the writable handle.
     */
    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /**
     * Lists all items ordered by id, then keeps only those that every non-null filter matches.
     * Null or empty filters keep every item, and parameters are loaded only when filters are
     * given.
     */
    public synchronized DataItemId[] listContainers(ContainerFilter[] filters) {
        List<DataItemId> items = new ArrayList<>();
        try (Cursor c = db().rawQuery("SELECT id, alias FROM dataitem ORDER BY id", null)) {
            while (c.moveToNext()) {
                items.add(new DataItemId(c.getInt(0), c.getString(1)));
            }
        }
        List<DataItemId> kept = new ArrayList<>();
        for (DataItemId item : items) {
            boolean match = true;
            if (filters != null && filters.length > 0) {
                ParameterEntry[] params = getParameters(item.getId());
                for (ContainerFilter filter : filters) {
                    // A null filter is skipped, and a single failing filter drops the item.
                    match &= filter == null || filter.matches(params);
                }
            }
            if (match) {
                kept.add(item);
            }
        }
        return kept.toArray(new DataItemId[0]);
    }

    public synchronized DataItemId findByAlias(String alias) {
        try (Cursor c = db().rawQuery("SELECT id FROM dataitem WHERE alias = ?", new String[]{alias})) {
            // Null when no item has that alias; with duplicates, the first row returned is used.
            return c.moveToFirst() ? new DataItemId(c.getInt(0), alias) : null;
        }
    }

    /** Adds an item; policyId may be null for an item no policy seals. */
    public synchronized int addItem(String alias, Integer policyId, byte[] value, ParameterEntry[] params) {
        SQLiteDatabase db = db();
        // The item row and its parameter rows commit together or not at all.
        db.beginTransaction();
        try {
            ContentValues row = new ContentValues();
            row.put("alias", alias);
            row.put("protectpolicyid", policyId);
            row.put("value", value);
            // The new row id, narrowed to int, becomes the key of the parameter rows.
            int id = (int) db.insert("dataitem", null, row);
            writeParams(db, "dataitemparams", id, params);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    public synchronized void removeItem(int id) {
        // Parameters are deleted first, then the item, as two separate statements.
        db().delete("dataitemparams", "id = ?", new String[]{String.valueOf(id)});
        db().delete("dataitem", "id = ?", new String[]{String.valueOf(id)});
    }

    public synchronized byte[] getValue(int id) {
        try (Cursor c = db().rawQuery("SELECT value FROM dataitem WHERE id = ?", new String[]{String.valueOf(id)})) {
            // Null when no row has that id.
            return c.moveToFirst() ? c.getBlob(0) : null;
        }
    }

    public synchronized void setValue(int id, byte[] value) {
        ContentValues row = new ContentValues();
        row.put("value", value);
        db().update("dataitem", row, "id = ?", new String[]{String.valueOf(id)});
    }

    public synchronized Integer getPolicyId(int itemId) {
        try (Cursor c = db().rawQuery("SELECT protectpolicyid FROM dataitem WHERE id = ?",
                new String[]{String.valueOf(itemId)})) {
            // Null both when the item is missing and when it has no policy.
            return c.moveToFirst() && !c.isNull(0) ? c.getInt(0) : null;
        }
    }

    /** Ids of the items the policy seals. */
    public synchronized int[] getItemsOfPolicy(int policyId) {
        List<Integer> ids = new ArrayList<>();
        try (Cursor c = db().rawQuery("SELECT id FROM dataitem WHERE protectpolicyid = ?",
                new String[]{String.valueOf(policyId)})) {
            while (c.moveToNext()) {
                ids.add(c.getInt(0));
            }
        }
        int[] result = new int[ids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ids.get(i);
        }
        return result;
    }

    public synchronized ParameterEntry[] getParameters(int id) {
        return readParams("dataitemparams", id);
    }

    public synchronized void setParameter(int id, ParameterEntry entry) {
        SQLiteDatabase db = db();
        // Deletes every row with this name before writing one, so the name holds a single value
        // afterwards.
        db.delete("dataitemparams", "id = ? AND name = ?", new String[]{String.valueOf(id), entry.getName()});
        writeParams(db, "dataitemparams", id, new ParameterEntry[]{entry});
    }

    public synchronized int addPolicy(String type, ParameterEntry[] params) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            ContentValues row = new ContentValues();
            // The type is stored as UTF-8 bytes, and getPolicyType decodes it the same way.
            row.put("type", type.getBytes(StandardCharsets.UTF_8));
            // Every new policy starts with lock type SILENT.
            row.put("locktype", "SILENT".getBytes(StandardCharsets.UTF_8));
            int id = (int) db.insert("protectpolicy", null, row);
            writeParams(db, "protectparams", id, params);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    public synchronized String getPolicyType(int policyId) {
        try (Cursor c = db().rawQuery("SELECT type FROM protectpolicy WHERE id = ?",
                new String[]{String.valueOf(policyId)})) {
            return c.moveToFirst() ? new String(c.getBlob(0), StandardCharsets.UTF_8) : null;
        }
    }

    public synchronized ParameterEntry[] getPolicyParameters(int policyId) {
        return readParams("protectparams", policyId);
    }

    public synchronized void setPolicyParameter(int policyId, ParameterEntry entry) {
        SQLiteDatabase db = db();
        db.delete("protectparams", "id = ? AND name = ?", new String[]{String.valueOf(policyId), entry.getName()});
        writeParams(db, "protectparams", policyId, new ParameterEntry[]{entry});
    }

    /** Reads a key and, with an unlocked session of its policy, its clear key material. */
    public KeyEntry readKey(DataItemId item, SecureSession session)
            throws AuthenticationFailedException, CryptoFailureException {
        ParameterEntry[] params = getParameters(item.getId());
        SecretKeySpec key = null;
        // Without a session only the parameters are read, and the key stays null.
        if (session != null) {
            byte[] clear = session.decrypt(getValue(item.getId()));
            String algorithm = ParameterEntries.text(params, "KeyAlgorithm");
            // Falls back to "RAW" when the item has no KeyAlgorithm parameter.
            key = new SecretKeySpec(clear, algorithm == null ? "RAW" : algorithm);
        }
        return new KeyEntry(item.getId(), item.getAlias(), key, params);
    }

    /** Writes a key entry's parameters back (e.g. the moved HOTP counter). */
    public synchronized void update(KeyEntry entry) {
        // Each parameter is replaced by name, one at a time.
        for (ParameterEntry param : entry.getParameters()) {
            setParameter(entry.getItemId(), param);
        }
    }

    public synchronized void close() {
        helper.close();
    }

    private static void writeParams(SQLiteDatabase db, String table, int id, ParameterEntry[] params) {
        // Null means no parameters, not an error.
        if (params == null) {
            return;
        }
        for (ParameterEntry param : params) {
            ContentValues row = new ContentValues();
            row.put("id", id);
            row.put("name", param.getName());
            // Every value is stored as UTF-8 text with encoding NONE, and readParams restores it
            // by its type.
            row.put("value", param.getText().getBytes(StandardCharsets.UTF_8));
            row.put("type", param.getType());
            row.put("encoding", "NONE");
            db.insert(table, null, row);
        }
    }

    private ParameterEntry[] readParams(String table, int id) {
        List<ParameterEntry> params = new ArrayList<>();
        // table is joined into the SQL text, so only the fixed table names used in this class may
        // be passed.
        try (Cursor c = db().rawQuery("SELECT name, value, type FROM " + table + " WHERE id = ?",
                new String[]{String.valueOf(id)})) {
            while (c.moveToNext()) {
                String text = new String(c.getBlob(1), StandardCharsets.UTF_8);
                String type = c.getString(2);
                // The type "long", in any case, is parsed to a Long, and anything else comes back
                // as chars. For example, "42" of type LONG gives 42L, while non-numeric text
                // throws NumberFormatException.
                Object value = "long".equalsIgnoreCase(type) ? Long.valueOf(text) : text.toCharArray();
                params.add(new ParameterEntry(c.getString(0), type, value));
            }
        }
        return params.toArray(new ParameterEntry[0]);
    }
}
