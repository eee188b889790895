package com.fennevio.ia.service.exception;

/**
 * The SDK detected that the device is unsafe.
 */
public class UnsafeDeviceException extends BaseException {
	/**
	 * Every instance reports ErrorCode.UnsafeDevice; this class extends BaseException, not
	 * TransactionException.
	 */
	private static final ErrorCode errorCode = ErrorCode.UnsafeDevice;
	
	public UnsafeDeviceException() {
		super(errorCode);
	}
	
	/**
	 *     Create a UnsafeDeviceException.
	 *     @param message description of the error
	 */
	public UnsafeDeviceException(String message) {
		super(errorCode, message);
	}
	/**
	 *     Create a UnsafeDeviceException.
	 *     @param message description of the error
	 *     @param cause source of the error
	 */
	public UnsafeDeviceException(String message, Throwable cause) {
		super(errorCode, message, cause);
	}

	/**
	 * Takes only a cause, leaving the message to the superclass.
	 */
	public UnsafeDeviceException(Throwable cause) {
		super(errorCode, cause);
	}

}
