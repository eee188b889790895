package com.fennevio.ia.internal;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Named holder of a mutable property list.
 */
public abstract class PropertyHolder implements Wipeable {
    public List<StoredParameter> properties;
    public String name;

    // Updates the property with the same name (ignoring case) or adds a new one
    protected final void setProperty(StoredParameter dLSet) {
        for (StoredParameter next : this.properties) {
            if (dLSet.getName().equalsIgnoreCase(next.getName())) {
                next.setEncoding(dLSet.getEncoding());
                next.setType(dLSet.getType());
                next.setValue(dLSet.getValue());
                return;
            }
        }
        this.properties.add(dLSet);
    }

    /**
     * Unlike setProperty(StoredParameter), the lookup here is case-sensitive, so a property stored as "Pin" is not
     * found for "PIN".
     */
    protected final StoredParameter getProperty(String str) {
        for (StoredParameter dLSet : this.properties) {
            if (str.equals(dLSet.getName())) {
                return dLSet;
            }
        }
        return null;
    }

    public PropertyHolder(String str) {
        this(str, null);
    }

    /**
     * The array is copied into a new list, so later list changes do not affect the caller's array.
     */
    public PropertyHolder(String str, StoredParameter[] dLSetArr) {
        this.name = str;
        if (dLSetArr == null) {
            this.properties = new Vector<>();
        } else {
            this.properties = new Vector<>(Arrays.asList(dLSetArr));
        }
    }

    /**
     * Wipes every property value and then empties the list.
     */
    @Override
    public void wipe() {
        if (this.properties != null) {
            for (StoredParameter dLSet : this.properties) {
                if (dLSet != null) {
                    dLSet.wipe();
                }
            }
            this.properties.clear();
        }
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final String getName() {
        return this.name;
    }

    public final void setProperties(StoredParameter[] dLSetArr) {
        if (dLSetArr == null) {
            this.properties = new Vector<>();
        } else {
            this.properties = new Vector<>(Arrays.asList(dLSetArr));
        }
    }

    /**
     * Returns a fresh array; changing it does not change the list.
     */
    public final StoredParameter[] getProperties() {
        return this.properties.toArray(new StoredParameter[this.properties.size()]);
    }
}
