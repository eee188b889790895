/*
 * Transaction failure that may carry a message; both constructors only delegate to
 * TransactionException's matching constructor.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.TransactionException;

public final class TransactionFailureException
        extends TransactionException {
    public TransactionFailureException(String message) {
        super(message);
    }

    public TransactionFailureException() {
    }
}
