/*
 * Serializable identifier made of an id string and a type string. Two ids are equal when both
 * strings match, null-safely, whatever their subclass, so KeyItemId(5) and DataItemId(5) differ
 * only by type "KEY" versus "DATA". hashCode is taken from toString, which subclasses replace.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;

public abstract class ItemId implements Serializable {
    private String id;
    private String type;

    public final String getId() {
        return this.id;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public ItemId() {
        this.type = null;
        this.id = null;
    }

    public ItemId(String id, String type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ItemId) {
            ItemId other = (ItemId) obj;
            if (this.id == null ? other.id == null : this.id.equals(other.id)) {
                if (this.type == null ? other.type == null : this.type.equals(other.type)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        String name = getClass().getName();
        // Keeps only the text after the last '.', so a nested class keeps its $ form, for example
        // "KeyItem$KeyItemId".
        name = name.substring(name.lastIndexOf(46) + 1);
        StringBuffer stringBuffer = new StringBuffer(name);
        stringBuffer.append("(ID=");
        stringBuffer.append(this.id);
        stringBuffer.append(", TYPE=");
        stringBuffer.append(this.type);
        stringBuffer.append(")");
        return stringBuffer.toString();
    }
}
