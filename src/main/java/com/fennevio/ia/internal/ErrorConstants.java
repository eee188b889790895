package com.fennevio.ia.internal;

import com.nimbusds.oauth2.sdk.ErrorObject;
import com.nimbusds.oauth2.sdk.OAuth2Error;

/**
 * General error constants
 *
 */
public final class ErrorConstants {
	
	/**
	 * The only error kept here; the two objects built before it in the static block are not
	 * stored.
	 */
	public static final ExtendedErrorObject HID_ERROR;
	
	static {
		ErrorObject error = OAuth2Error.INVALID_GRANT;
		new ExtendedErrorObject(error.getCode(), error.getDescription(), error.getHTTPStatusCode(), error.getURI(),
				"hid_failure", null);
		// Built and dropped, so any effect comes only from the ExtendedErrorObject constructor.
		new ExtendedErrorObject("grant_expired", "Authenticator is expired", 400, null, "hid_error", null);
		HID_ERROR = new ExtendedErrorObject("hid_error", "Exception occured", 400, null, "hid_error", null);
	}
}
