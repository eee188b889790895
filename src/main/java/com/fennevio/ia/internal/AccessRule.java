/*
 * Holds an access rule's label and its list of ASN1Primitive conditions, and decides denial: the
 * rule denies only when its inherited outcome is "deny" and at least one primitive matches the
 * local OS.
 */
package com.fennevio.ia.internal;

import java.util.ArrayList;
import java.util.List;

public final class AccessRule extends Rule {
    private String label;
    private final String mode;
    private List<ASN1Primitive> primitives;

    public final String getLabel() {
        return this.label;
    }

    protected final void addPrimitive(ASN1Primitive myPrimitive) {
        this.primitives.add(myPrimitive);
    }

    public AccessRule() {
        this.mode = "deny";
        this.primitives = new ArrayList<>();
    }

    public final boolean isDenied() {
        if (this.outcome.equals("deny")) {
            for (ASN1Primitive p : this.primitives) {
                if (p.matchesLocalOs()) {
                    return true;
                }
            }
        }
        // An empty primitive list, or any outcome other than "deny", falls through to false.
        return false;
    }

    protected final void setLabel(String label) {
        this.label = label;
    }

    protected final int primitiveCount() {
        return this.primitives.size();
    }
}
