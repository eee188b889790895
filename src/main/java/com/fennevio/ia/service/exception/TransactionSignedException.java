package com.fennevio.ia.service.exception;

/**
 * Transaction has been signed.
 */
public class TransactionSignedException extends TransactionException {
	/**
	 * Every instance reports ErrorCode.TransactionSigned, whichever constructor is used.
	 */
	private static final ErrorCode    errorCode = ErrorCode.TransactionSigned;
	
	public TransactionSignedException() {
		super(errorCode);
	}
	
	/**
	 * Creates a TransactionSignedException.
	 * @param message message associated to the error
	 */
	public TransactionSignedException(String message) {
		super(errorCode, message);
	}

	/**
	 * Creates a TransactionSignedException.
	 * @param message message associated to the error
	 * @param cause source of the error
	 */
	public TransactionSignedException(String message, Throwable cause) {
		// Keeps the underlying cause chained while still reporting the signed error code.
		super(errorCode, message, cause);
	}
}
