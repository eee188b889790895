package com.fennevio.ia.internal;

import java.math.BigInteger;
import java.security.Key;
import java.util.ArrayList;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Protector that leaves data in clear text. Encryption and decryption return their input unchanged.
 */
public class ClearTextProtector implements Protector {

    private static final Logger LOG = LoggerFactory.getLogger( ClearTextProtector.class );

    /**
     * Password given to create this instance; a copy of it is returned by {@link #getPassword()}.
     */
    private char[] password;

    /**
     * Read by subclasses, for example for the policy parameters and id.
     */
    protected ProtectionPolicy parser;

    /**
     * Creates the clear text protector.
     *
     * @param wolf     The protection policy.
     * @param password The password, may be null.
     */
    public ClearTextProtector( ProtectionPolicy wolf, char[] password ) {
        this.parser = wolf;
        // The array is kept, not copied, so destroy() overwrites the caller's array.
        this.password = password;
    }

    @Override
    public Key unprotectKey( final Key key ) throws KeyAccessException, InternalErrorException, FingerprintRequiredException, PasswordRequiredException, PasswordCancelledException, AuthenticationException {
        return key;
    }

    @Override
    public Key protectKey( final Key key ) throws KeyAccessException, AuthenticationException, InternalErrorException, PasswordRequiredException, FingerprintRequiredException, PasswordCancelledException {
        return key;
    }

    @Override
    public byte[] encrypt( final byte[] plainData ) throws KeyAccessException, InternalErrorException, PasswordRequiredException, FingerprintRequiredException, PasswordCancelledException, AuthenticationException {
        // Returns the same array and list objects, so the caller and the result share them.
        return plainData;
    }

    @Override
    public byte[] decrypt( final byte[] encryptedData ) throws KeyAccessException, AuthenticationException, InternalErrorException, FingerprintRequiredException, PasswordRequiredException, PasswordCancelledException {
        return encryptedData;
    }

    @Override
    public ArrayList<byte[]> encryptAll( final ArrayList<byte[]> plainDatas ) throws KeyAccessException, InternalErrorException {
        return plainDatas;
    }

    @Override
    public ArrayList<byte[]> decryptAll( final ArrayList<byte[]> encryptedData ) throws KeyAccessException, AuthenticationException, InternalErrorException {
        return encryptedData;
    }

    /**
     * Returns the entry password.
     *
     * @return entry password
     */
    @Override
    public char[] generateEntryPassword() throws KeyAccessException, InternalErrorException, PasswordRequiredException, FingerprintRequiredException, PasswordCancelledException, AuthenticationException {
        return getPassword();
    }

    @Override
    public final ProtectionPolicy getPolicy() {
        return parser;
    }

    /**
     * Returns a newly allocated copy of the password, or a new random password if none was given.
     * The caller is responsible for clearing the returned array.
     *
     * @return Copy of the password, or a generated password.
     */
    @Override
    public char[] getPassword() throws KeyAccessException, InternalErrorException, PasswordRequiredException, FingerprintRequiredException, PasswordCancelledException, AuthenticationException {
        if ( password == null ) {
            if ( LOG.isDebugEnabled() ) {
                LOG.debug( "Generating new password" );
            }
            // 130 random bits printed in base 32 give at most 26 characters. Each call without a
            // password gives a different value, so an entry password from generateEntryPassword
            // cannot be repeated.
            return new BigInteger( 130, SecureRandomProvider.getInstance().getRandom() ).toString( 32 ).toCharArray();
        } else {
            return Arrays.copyOf( password, password.length );
        }
    }

    /**
     * Clears the stored password.
     */
    @Override
    public void destroy() {

        // A null or empty password needs no clearing and is skipped.
        if ( !ArrayUtil.isEmptyChars( password ) ) {
            Arrays.fill( password, (char) 0 ); // overwrite the stored password
        }

    }

}
