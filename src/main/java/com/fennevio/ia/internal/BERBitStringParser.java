/*
 * Adds expiring storage on top of DERGraphicString. Storing with a useTimer attribute updates the
 * item already held under the alias, or creates one, and then starts or restarts a TimeoutTimer
 * keyed by that alias. When the timer fires, handleTimeout looks the alias up again and removes
 * the item. Deleting by aliases cancels and forgets the matching timers first. Superclass store
 * calls are serialized on lock, while the timers map is used outside it.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BERBitStringParser extends DERGraphicString implements TimeoutHandler {
    private static final Logger LOG = LoggerFactory.getLogger(BERBitStringParser.class);

    /**
     * Lifetime in seconds for timed items. It is read each time a timer starts, so a change only
     * affects later stores.
     */
    private static final long DEFAULT_TIMEOUT_SECONDS = 30;

    /**
     * Timers by alias, so storing the same alias again reuses and restarts one timer instead of
     * stacking several.
     */
    private Map<Object, TimeoutTimer> timers;

    private TimerManager timerManager;

    private long timeoutSeconds = DEFAULT_TIMEOUT_SECONDS;

    private Object lock;

    public BERBitStringParser(Context context) {
        super(context);
        this.timers = new HashMap<>();
        this.timerManager = null;
        this.lock = new Object();
        this.timerManager = new TimerManager();
    }

    public final void setTimeoutSeconds(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public final DataItem.DataItemId[] ASN1Absent(String[] aliases) throws getName, ProtectionException {
        // Timers are cancelled first so a pending timeout cannot fire for an alias that is being
        // deleted.
        for (String alias : aliases) {
            TimeoutTimer timer = this.timers.get(alias);
            this.timerManager.cancelTimer(timer);
            this.timers.remove(alias);
        }
        synchronized (this.lock) {
            return super.ASN1Absent(aliases);
        }
    }

    @Override
    public final DataItem main(String alias, byte[] data, StoredParameter[] attributes, ProtectionPolicyBase.ProtectionPolicyId policy) throws ProtectionException {
        DataItem dataItem;
        // Items created with the useTimer attribute are removed again once the timeout expires
        if (ParameterUtils.findParameter(attributes, "useTimer") != null) {
            synchronized (this.lock) {
                // An existing DATA item under the alias is overwritten in place and re-read, so it
                // keeps its identifier. A new item is created only when none exists.
                ItemId[] existing = super.hashCode("DATA", alias);
                if (existing.length != 0) {
                    try {
                        super.hashCode((DataItem.DataItemId) existing[0], data, null);
                        dataItem = super.LICENSE((DataItem.DataItemId) existing[0], true);
                    } catch (getName e) {
                        throw new ProtectionException(e.getMessage(), e);
                    }
                } else {
                    dataItem = super.main(alias, data, attributes, policy);
                }
            }
            TimeoutTimer timer = this.timers.containsKey(alias) ? this.timers.get(alias) : null;
            if (timer == null) {
                LOG.debug("Creating new timer");
                timer = new TimeoutTimer(alias);
            } else {
                LOG.debug("Found existing timer in hash map");
            }
            timer.setHandler(this);
            // Converts to milliseconds, so the default 30 becomes 30000. startTimer drops any
            // pending run of this timer first, so each timed store restarts the full countdown. A
            // negative value makes startTimer throw after the item was already stored.
            this.timerManager.startTimer(timer, this.timeoutSeconds * 1000);
            this.timers.put(alias, timer);
        } else {
            dataItem = super.main(alias, data, attributes, policy);
        }
        return dataItem;
    }

    @Override
    public final void ASN1Absent() {
        SQLiteDatabase database = this.main;
        if (database != null && database.inTransaction()) {
            this.main.endTransaction();
        }
    }

    @Override
    public final void handleTimeout(TimeoutTimer timer) {
        LOG.debug("handleTimeout occur on MemoryDataStoreAdapter");
        synchronized (this.lock) {
            try {
                // The payload is the alias the timer was created with. Exceptions from the lookup
                // or removal are swallowed, so the map entry below is still removed.
                ItemId[] existing = super.hashCode("DATA", (String) timer.getPayload());
                if (existing.length != 0) {
                    super.LICENSE(((DataItem.DataItemId) existing[0]).getDataItemId());
                }
            } catch (Exception unused) {
            }
        }
        this.timers.remove(timer.getPayload());
        Logger logger = LOG;
        StringBuilder append = new StringBuilder("Removed item with alias ");
        append.append((String) timer.getPayload());
        logger.debug(append.toString());
    }
}
