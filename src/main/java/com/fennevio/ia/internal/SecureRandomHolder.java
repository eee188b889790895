/*
 * Process-wide holder, created eagerly, for a SecureRandom that has to be supplied through
 * setSecureRandom before getSecureRandom is called. Until then, or after null is set, the getter
 * throws InternalException. Both methods lock the class object, so a value set on one thread is
 * seen by later gets on another.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.InternalException;
import java.security.SecureRandom;

public class SecureRandomHolder {
    private static SecureRandomHolder instance = new SecureRandomHolder();
    private SecureRandom secureRandom;

    private SecureRandomHolder() {
    }

    public static SecureRandomHolder getInstance() {
        return instance;
    }

    public final void setSecureRandom(SecureRandom secureRandom) {
        synchronized (SecureRandomHolder.class) {
            this.secureRandom = secureRandom;
        }
    }

    public final SecureRandom getSecureRandom() throws InternalException {
        SecureRandom secureRandom;
        synchronized (SecureRandomHolder.class) {
            secureRandom = this.secureRandom;
            if (secureRandom == null) {
                throw new InternalException("secureRandom is null");
            }
        }
        return secureRandom;
    }
}
