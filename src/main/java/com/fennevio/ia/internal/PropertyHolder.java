/*
 * Named, mutable list of StoredParameter entries held in a Vector, with add-or-update and lookup
 * by name. Arrays passed to the constructor or to setProperties are copied into a new list, and
 * getProperties returns a fresh array. The parameter objects themselves are shared throughout.
 * wipe clears each parameter's value and then empties the list.
 */
package com.fennevio.ia.internal;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public abstract class PropertyHolder implements Wipeable {
    public List<StoredParameter> properties;
    public String name;

    // Updates the property with the same name (ignoring case) or adds a new one
    protected final void setProperty(StoredParameter parameter) {
        for (StoredParameter next : this.properties) {
            if (parameter.getName().equalsIgnoreCase(next.getName())) {
                // The existing entry is updated in place and the passed parameter is not stored,
                // so later changes to it are not seen here. For example, with "PIN" stored,
                // setProperty for "pin" rewrites the encoding, type and value of PIN.
                next.setEncoding(parameter.getEncoding());
                next.setType(parameter.getType());
                next.setValue(parameter.getValue());
                return;
            }
        }
        this.properties.add(parameter);
    }

    /**
     * Unlike setProperty(StoredParameter), the lookup here is case-sensitive, so a property stored as "Pin" is not
     * found for "PIN".
     */
    protected final StoredParameter getProperty(String name) {
        for (StoredParameter parameter : this.properties) {
            if (name.equals(parameter.getName())) {
                return parameter;
            }
        }
        return null;
    }

    public PropertyHolder(String name) {
        this(name, null);
    }

    public PropertyHolder(String name, StoredParameter[] parameters) {
        this.name = name;
        if (parameters == null) {
            this.properties = new Vector<>();
        } else {
            // A null array gives an empty list, so loops over properties never see a null list
            // after construction.
            this.properties = new Vector<>(Arrays.asList(parameters));
        }
    }

    @Override
    public void wipe() {
        if (this.properties != null) {
            for (StoredParameter parameter : this.properties) {
                if (parameter != null) {
                    parameter.wipe();
                }
            }
            // Clearing after the values are wiped leaves an empty list, so getProperties then
            // returns a zero-length array.
            this.properties.clear();
        }
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final void setProperties(StoredParameter[] parameters) {
        if (parameters == null) {
            this.properties = new Vector<>();
        } else {
            this.properties = new Vector<>(Arrays.asList(parameters));
        }
    }

    public final StoredParameter[] getProperties() {
        return this.properties.toArray(new StoredParameter[this.properties.size()]);
    }
}
