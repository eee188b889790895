package com.fennevio.ia.internal;

import java.util.Date;

/**
 * The password is older than the policy allows.
 */
public class ExpiredPasswordException extends Exception {
    private final Date expiryDate;

    public ExpiredPasswordException(String message, Date expiryDate) {
        super(message);
        this.expiryDate = expiryDate;
    }

    public Date getExpiryDate() { return expiryDate; }
}
