/*
 * Brings stored data up to the current module layout when the saved module version is old.
 * checkAndUpdate reads the version from versionStore, runs migrateTo58 below version 53 and
 * migrateTo511 below 54, then calls versionStore.main() only after every step that ran has
 * returned true. Each step searches for containers whose "status" is "ACTIVE". Each step catches
 * every Throwable, logs it and returns false, so a failing step never makes the public method
 * throw.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModuleVersionMigrator {
    private static final Logger logger = LoggerFactory.getLogger(ModuleVersionMigrator.class);
    private final Context context;
    private final String deviceName;
    private final ASN1String versionStore;

    public ModuleVersionMigrator(Context context) {
        this.context = context;
        // The same "hid_device" literal names versionStore, the store that migrateTo58 opens and
        // that step's policy reader.
        this.deviceName = "hid_device";
        this.versionStore = new ASN1String(context, this.deviceName);
    }

    /**
     * Copies each active container's "creationDate" parameter into a new "originalCreationDate"
     * parameter with the same value. All containers are read and changed in memory first and
     * written in one update call, so a failure on any item returns false before anything is
     * written.
     */
    private boolean migrateTo58() {
        logger.debug("-->");
        try {
            List filters = new ArrayList();
            DataStore store = StoreManager.openStore(this.context, this.deviceName);
            List containers = new ArrayList();
            logger.debug("Search for containers that are containerActive params");
            StoreManager.openDefaultStore(this.context);
            PolicyReader policyReader = new PolicyReader(this.context, "hid_device", null);
            logger.debug("Read default protection policy");
            DefaultProtectionPolicy policy = (DefaultProtectionPolicy) policyReader.readPolicy(DefaultProtectionPolicy.e1);
            logger.debug("Find Data Items");
            filters.add(new StoredParameter("status", "ACTIVE".toCharArray()));
            DataItem.e1[] items = store.find((StoredParameter[]) filters.toArray(new StoredParameter[0]));
            logger.debug("data items found: " + items.length);
            Protector generator = DERBMPString.e1(this.context, "hid_device", null, policy, null);
            int count = items.length;
            int i = 0;
            while (i < count) {
                DataItem.e1 item = items[i];
                DataItem container = store.read(item, generator);
                StoredParameter[] sets = container.LICENSE();
                StoredParameter creationDate = ParameterUtils.findParameter(sets, "creationDate");
                logger.debug("Set original creation date to : " + new String(creationDate.LICENSE()));
                ((StoredItem) container).ASN1Absent(ParameterUtils.addParameter(sets, new StoredParameter("originalCreationDate", creationDate.LICENSE())));
                containers.add(container);
                i += 1;
            }
            logger.debug("The number of containers that will be updated: " + containers.size());
            // With no active items the update call is skipped, and the method still returns true.
            if (!containers.isEmpty()) {
                store.update((DataItem[]) containers.toArray(new DataItem[0]), generator);
            }
            logger.debug("Set module version to :53");
            logger.debug("--<");
            return true;
        } catch (Throwable t) {
            logger.error("update failed: " + t.getMessage());
        }
        return false;
    }

    /**
     * Opens each active item's own store, named "hid_" followed by that item's e1() value, and
     * calls migrate() on it. A failure stops the loop, leaves stores already migrated as they are,
     * and returns false.
     */
    private boolean migrateTo511() {

        logger.debug("-->");
        try {
            DataStore store = StoreManager.openDefaultStore(context);
            List filters = new ArrayList();
            filters.add(new StoredParameter("status", "ACTIVE".toCharArray()));
            DataItem.e1[] dataitems = store.find((StoredParameter[]) filters.toArray((StoredParameter[]) new StoredParameter[filters.size()]));
            for (ItemId dataItem : dataitems) {
                String containerName = "hid_" + dataItem.e1();
                DataStore ds = StoreManager.openStore(context, containerName);
                ds.migrate();
            }
            logger.debug("--<");
            return true;
        } catch (Throwable t) {
            logger.error("update failed: " + t.getMessage());
        }
        return false;
    }

    public final void checkAndUpdate() {
        logger.debug("-->");
        int version = versionStore.e1();
        logger.debug("module Version=" + String.valueOf(version));
        boolean success = true;
        // Version 52 runs both steps, 53 runs only migrateTo511, and 54 or higher runs nothing and
        // writes nothing.
        if (version < 53) {
            logger.debug("updateTo58");
            success = migrateTo58();
        }
        if (version < 54) {
            logger.debug("updateTo511");
            // Combines with the first step's result, so the version is stored only when every
            // step that ran succeeded.
            success = migrateTo511() && success;
        }
        if ((success) && (version < 54)) {
            try {
                versionStore.main();
            } catch (InternalStateException e) {
                logger.debug("Failed to set device module version : " + e.getMessage());
            }
        }
        logger.debug("--<");
    }
}
