/*
 * An exception that always carries the Internal error code, assigned once in a static block and
 * passed to the base exception with or without a message.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.BaseException;
import com.fennevio.ia.service.exception.ErrorCode;

public final class InternalFailureException extends BaseException {
    private static final ErrorCode ERROR_CODE;

    public InternalFailureException(String message) {
        super(ERROR_CODE, message);
    }

    public InternalFailureException() {
        super(ERROR_CODE);
    }

    static {
        ERROR_CODE = ErrorCode.Internal;
    }
}
