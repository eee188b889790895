/*
 * Stand-in for SafeLogic CryptoComply's JCA provider "CCJ" (not served by any public registry):
 * offers the algorithms of Bouncy Castle's provider under its own name. The configuration string
 * and random source of the real provider's constructor are kept but not interpreted; no FIPS
 * self-tests or approved-mode restrictions are made.
 */
package com.safelogic.cryptocomply.jcajce.provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.Provider;
import java.security.SecureRandom;

public class CryptoComplyFipsProvider extends Provider {
    private final SecureRandom random;

    public CryptoComplyFipsProvider(String config, SecureRandom random) {
        super("CCJ", "1.0", "CryptoComply stand-in over Bouncy Castle");
        this.random = random;
        putAll(new BouncyCastleProvider());
    }

    /** The random source given at construction. */
    public SecureRandom getDefaultSecureRandom() {
        return random;
    }
}
