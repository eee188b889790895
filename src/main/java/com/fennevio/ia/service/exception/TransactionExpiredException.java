package com.fennevio.ia.service.exception;

import java.util.Date;

/**
 * Transaction expired error.
 */
public class TransactionExpiredException extends TransactionException {
	private static final ErrorCode     errorCode = ErrorCode.TransactionExpired;
	private Date                       expiration;
	
	public TransactionExpiredException() {
		super(errorCode);
	}
	
	/**
	 *   Create a TransactionExpiredException.
	 *   @param expiration expiration date of the transaction
	 *   @param message error message 
	 */
	public TransactionExpiredException(Date expiration, String message) {
		super(errorCode, message);
		setExpiration(expiration);
	}
	
	/**
	 * @return the expiration date
	 */
	public Date getExpiration() {
		// Returns a copy, so callers cannot change the stored expiration through the returned
		// Date; null stays null.
		return (Date)(expiration==null? null: expiration.clone());
	}

	/**
	 * @param expiration the expiration date to set
	 */
	public void setExpiration(Date expiration) {
		// Stores a copy, so later changes to the caller's Date do not alter this exception; null
		// is kept as null.
		this.expiration = (Date)(expiration==null? null: expiration.clone());
	}
}
