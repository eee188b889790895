/*
 * Stand-in for SafeLogic CryptoComply (a FIPS build of Bouncy Castle that no public registry
 * serves): only the members the SDK calls, handed on to Bouncy Castle. The block cipher interface
 * is Bouncy Castle's: init(forEncryption, params), getInputBlockSize, getOutputBlockSize,
 * processBlock.
 */
package com.safelogic.cryptocomply.crypto.internal;

public interface AsymmetricBlockCipher extends org.bouncycastle.crypto.AsymmetricBlockCipher {
}
