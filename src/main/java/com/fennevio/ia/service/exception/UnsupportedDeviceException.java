package com.fennevio.ia.service.exception;

/**
 * Raised when the SDK detects that the device is not supported.
 */
public class UnsupportedDeviceException extends TransactionException {
	/**
	 * Every instance reports ErrorCode.UnsupportedDevice; no constructor here accepts a cause.
	 */
	private static final ErrorCode errorCode = ErrorCode.UnsupportedDevice;
	
	public UnsupportedDeviceException() {
		super(errorCode);
	}
	
	/**
	 * Create a UnsupportedDeviceException.
	 * @param message description of the error
	 */
	public UnsupportedDeviceException(String message) {super(errorCode, message);}

}
