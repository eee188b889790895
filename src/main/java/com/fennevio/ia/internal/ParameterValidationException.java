package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Parameter;

/**
 * An exception for a {@link Parameter} that failed validation.
 */
public final class ParameterValidationException extends ParameterCheckException {

    /**
     * Constructs an Exception with the specific {@link Parameter}.
     * 
     * @param param
     *            instance of specific parameter.
     * @param msg
     *            exception message.
     */
    public ParameterValidationException(final Parameter param, final String msg) {

        // Both the failing parameter and the message go to ParameterException.
        super(param, msg);
    }

    /**
     * Constructs an Exception with an unspecified {@link Parameter}.
     */
    public ParameterValidationException() {

        // Used when no specific parameter can be named.
        super(null, null);
    }

}
