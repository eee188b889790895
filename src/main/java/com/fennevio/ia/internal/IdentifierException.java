package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Identifier;

/**
 * Exception carrying an intermediate identifier instance.
 *
 * @see Identifier
 */
public final class IdentifierException extends Exception {
    private Identifier identifier;

    public IdentifierException(Identifier identifier, String errorMessage) {
        super(errorMessage);
        this.identifier = identifier;
    }

    /**
     * Leaves the identifier and message null.
     */
    public IdentifierException() {
    }

    /**
     * Retrieve the intermediate identifier instance stored within the exception.
     * @return the identifier object instance.
     */
    public final Identifier getIdentifier() {
        return identifier;
    }

}
