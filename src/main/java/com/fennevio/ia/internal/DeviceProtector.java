package com.fennevio.ia.internal;

import java.security.Key;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Device bound protector. The data key is either held by the keystore or derived
 * from the entropy key and the salt of the policy.
 */
public class DeviceProtector extends EncryptingProtector {

    private static final Logger LOG = LoggerFactory.getLogger( DeviceProtector.class );

    private byte[] entropy;


    private KeyStoreHelper keyStore;

    private Key cachedKey = null;

    /**
     * Creates the device protector.
     *
     * @param wolf     The protection policy.
     * @param entropy  The encoded entropy key, may be null.
     * @param password The salt of the policy, handed to the parent protector.
     * @param keyStore {@link KeyStoreHelper} that can access the keystore.
     */
    public DeviceProtector( ProtectionPolicy wolf, byte[] entropy, byte[] password, KeyStoreHelper keyStore ) throws RequiredParameterException, InternalErrorException {
        super( wolf, password, "DEVICE".toCharArray() );
        this.entropy = entropy;
        this.keyStore = keyStore;
    }

    @Override
    public Key unprotectKey( final Key key ) throws InternalErrorException, KeyAccessException, FingerprintRequiredException, PasswordRequiredException, PasswordCancelledException, AuthenticationException {
        return key;
    }

    /**
     * Returns the key used for encryption and decryption. It is the keystore key when the keystore
     * holds it, otherwise a key derived from the digest of salt and entropy. The key is cached.
     *
     * @param isEncr True for encryption, else false. Only used for logging.
     * @return Derived key.
     * @throws KeyAccessException
     * @throws InternalErrorException
     */
    protected final Key deriveKey( final boolean isEncr ) throws KeyAccessException, InternalErrorException {
        // The first call fixes the key for the life of this instance; later calls ignore the
        // keystore state and the entropy, even after destroy() has zeroed the entropy array.
        if ( cachedKey != null ) {
            return cachedKey;
        }
        LOG.debug( "--> isEnc=" + isEncr );

        // With a hardware key the entropy and salt play no part, so encrypt and decrypt keep
        // working when the entropy is null.
        if ( keyStore.usesHardwareKey() ) {
            cachedKey = keyStore.getHardwareKey();
        } else {
            // Unlike buildEntryPassword, a null or empty entropy is not mapped to null here, so
            // the SecretKeySpec constructor may reject it and the failure reaches the caller.
            SecretKey clearTextEntropy = new SecretKeySpec( entropy, "AES" );
            // The digest of salt then entropy is the key material, and the salt is used again
            // inside deriveAesKey.
            cachedKey = deriveAesKey( digestKey( clearTextEntropy ), salt );
            LOG.debug( "<-- returned secretkey" );
        }

        return cachedKey;
    }

    /**
     * Hashes the salt followed by the encoded entropy key with SHA-256.
     *
     * @param entropy The entropy key, may be null.
     * @return The digest, or an empty array if hashing fails.
     * @throws KeyAccessException
     */
    private byte[] digestKey( final SecretKey entropy ) throws KeyAccessException {
        LOG.debug( "-->" );

        // A null entropy hashes the salt alone, so every protector sharing a salt and lacking
        // entropy gets the same digest.
        byte[] eBytes = new byte[0];
        if ( entropy != null ) {
            eBytes = entropy.getEncoded();
        } else {
            LOG.debug( "Entropy bytes not given" );
        }

        // The order is salt first, then entropy; swapping them changes every derived key and entry
        // password.
        byte[] digest = new byte[salt.length + eBytes.length];
        System.arraycopy( salt, 0, digest, 0, salt.length );
        System.arraycopy( eBytes, 0, digest, salt.length, eBytes.length );

        try {
            MessageDigest md = MessageDigest.getInstance( "SHA-256", CryptoConfig.providerName );
            md.update( digest );
            byte[] result = md.digest();
            if ( LOG.isDebugEnabled() ) {
                LOG.debug( "<-- returned uid" );
            }
            return result;
        } catch ( Throwable e ) {
            LOG.error( "Unable to hash input", e );
        }

        LOG.debug( "<-- returned empty uid" );

        return new byte[0];
    }

    @Override
    public char[] generateEntryPassword() throws KeyAccessException, InternalErrorException, PasswordRequiredException, FingerprintRequiredException, PasswordCancelledException, AuthenticationException {
        return buildEntryPassword();
    }

    @Override
    public byte[] encrypt( final byte[] data ) throws KeyAccessException, InternalErrorException, PasswordRequiredException, FingerprintRequiredException, PasswordCancelledException, AuthenticationException {

        LOG.debug( "-->" );

        try {
            // Every failure, including KeyAccessException from deriveKey, is rewrapped as
            // InternalErrorException.
            Key encryptionKeyES = deriveKey( true );
            byte[] ret = encryptWithKey( data, encryptionKeyES );
            LOG.debug( "<-- returned bytes" );
            return ret;
        } catch ( Throwable e ) {
            LOG.error( "<-- (InternalErrorException) Cannot encrypt", e );
            throw new InternalErrorException( "Encryption failure", e );
        }

    }

    @Override
    public byte[] decrypt( final byte[] data ) throws KeyAccessException, AuthenticationException, InternalErrorException, FingerprintRequiredException, PasswordRequiredException, PasswordCancelledException {

        LOG.debug( "-->" );

        try {
            Key decryptionKeyES = deriveKey( false );
            // A wrong key or tampered data also surfaces as InternalErrorException here, while
            // decryptAll maps BadPaddingException to AuthenticationException.
            byte[] ret = decryptWithKey( data, decryptionKeyES );
            LOG.debug( "<-- returned bytes" );
            return ret;
        } catch ( Throwable e ) {
            LOG.error( "<-- (InternalErrorException) Cannot decrypt", e );
            throw new InternalErrorException( "Decryption failure", e );
        }
    }

    @Override
    public ArrayList<byte[]> encryptAll( final ArrayList<byte[]> ao ) throws KeyAccessException, InternalErrorException {

        LOG.debug( "-->" );

        ArrayList<byte[]> ret = new ArrayList<byte[]>();

        // Outside the try, so key errors reach the caller unwrapped, unlike in encrypt.
        Key key = deriveKey( true );
        try {
            for ( byte[] b : ao ) {
                byte[] r;
                // Null entries stay null at the same index, so the output list always has the same
                // size and order as the input.
                if ( b != null ) {
                    r = encryptWithKey( b, key );
                } else {
                    r = null;
                }
                ret.add( r );
            }
        } catch ( Throwable e ) {
            LOG.error( "<-- (InternalErrorException) Cannot encrypt", e );
            throw new InternalErrorException( "Encryption failure", e );
        }
        LOG.debug( "<-- return bytes" );
        return ret;
    }

    @Override
    public ArrayList<byte[]> decryptAll( final ArrayList<byte[]> ao ) throws KeyAccessException, InternalErrorException, AuthenticationException {

        LOG.debug( "-->" );

        ArrayList<byte[]> ret = new ArrayList<byte[]>();
        Key key = deriveKey( false );
        try {
            for ( byte[] b : ao ) {
                byte[] r;
                if ( b != null ) {
                    r = decryptWithKey( b, key );
                } else {
                    r = null;
                }
                ret.add( r );
            }
        } catch ( BadPaddingException e ) {
            LOG.error( "<-- (AuthenticationExcetpion) Cannot decrypt", e );
            throw new AuthenticationException( "Invalid password given" );
        } catch ( Throwable e ) {
            LOG.error( "<-- (InternalErrorException) Cannot decrypt", e );
            throw new InternalErrorException( "Decryption failure", e );
        }

        LOG.debug( "<-- return bytes" );

        return ret;
    }

    /**
     * Generates the entry password. The salt and the digest of the entropy are hashed with SHA-256,
     * and the hash is encrypted with the device key using AES (CBC by default, or the algorithm
     * configured by the "algo" parameter of the policy). The IV is the first 16 bytes of the salt.
     *
     * @return The generated entry password.
     */
    protected final char[] buildEntryPassword() throws InternalErrorException {
        LOG.debug( "-->" );

        byte[] encryptedEntropy = null;
        byte[] iv = null;
        char[] entryPassword = null;

        try {

            // Null or empty entropy becomes null so digestKey hashes the salt alone.
            SecretKey clearTextEntropy = ArrayUtil.isEmptyBytes( entropy ) ? null : new SecretKeySpec( entropy, "AES" );
            byte[] entropyDigest = digestKey( clearTextEntropy );

            // The salt is hashed twice: once inside entropyDigest and once in front of it here.
            byte[] digest = new byte[salt.length + entropyDigest.length];
            System.arraycopy( salt, 0, digest, 0, salt.length );
            System.arraycopy( entropyDigest, 0, digest, salt.length, entropyDigest.length );
            // Hash salt and entropy digest with SHA-256
            MessageDigest md = MessageDigest.getInstance( "SHA-256", CryptoConfig.providerName );
            md.update( digest );

            byte[] entryPasswordEntropy = md.digest();
            Key key = deriveKey( true );

            // The IV is the first 16 bytes of the salt
            iv = new byte[16];

            // Requires a salt of at least 16 bytes; a shorter one throws and becomes
            // InternalErrorException.
            System.arraycopy( salt, 0, iv, 0, 16 );

            Parameter algoParam = ParameterUtil.findParameter( parser.getParameters(), "algo" );
            String cipherEncParm;
            if ( algoParam != null ) {
                Integer algoId = (Integer) ParameterUtil.valueOf( algoParam );
                cipherEncParm = CryptoConfig.getTransformation( algoId );
            } else {
                cipherEncParm = "AES/CBC/PKCS5Padding";
            }
            LOG.debug( "GenerateDeviceEntryPassword for policy " + parser.getId() );

            Cipher cipher;
            // Any configured transformation other than CBC falls back to GCM with a 128 bit tag.
            // GCM with an IV fixed by the salt gives the same output for the same key and input
            // every time.
            if ( cipherEncParm.equalsIgnoreCase( "AES/CBC/PKCS5Padding" ) ) {
                cipher = Cipher.getInstance( "AES/CBC/PKCS5Padding", CryptoConfig.providerName );
                cipher.init( Cipher.ENCRYPT_MODE, key, new IvParameterSpec( iv ) );
            } else {
                cipher = Cipher.getInstance( "AES/GCM/NoPadding", CryptoConfig.providerName );
                cipher.init( Cipher.ENCRYPT_MODE, key, new GCMParameterSpec( 128, iv ) );
            }
            // A 32 byte hash gives 48 bytes in CBC, since PKCS5 padding adds a full block, and 48
            // bytes in GCM, since the 16 byte tag is appended.
            encryptedEntropy = cipher.doFinal( entryPasswordEntropy );

            entryPassword = ArrayUtil.toChars( encryptedEntropy );
        } catch ( Throwable e ) {
            LOG.error( "<-- (InternalErrorException) Cannot generate entry password", e );
            throw new InternalErrorException( "Entry password generation failure", e );
        } finally {
            if ( encryptedEntropy != null ) {
                Arrays.fill( encryptedEntropy, (byte) 0 );
            }
            if ( iv != null ) {
                Arrays.fill( iv, (byte) 0 );
            }
        }

        return entryPassword;
    }

    /**
     * Generates a new AES entropy key.
     *
     * @return the entropy key
     */
    public static Key generateEntropyKey() throws InitializationException {

        LOG.debug( "-->" );

        try {
            Key key = EncryptingProtector.generateAesKey();
            LOG.debug( "<-- returned key" );
            return key;
        } catch ( Throwable e ) {
            LOG.error( "<-- (InitializationException) Cannot generate AES EntropyKey", e );
            throw new InitializationException( "EntropyKey initialization failed", e );
        }
    }

    @Override
    public final void destroy() {

        LOG.debug( "-->" );

        super.destroy();

        // The array handed to the constructor is overwritten in place, so the caller's copy is
        // cleared too.
        if ( !ArrayUtil.isEmptyBytes( entropy ) ) {
            Arrays.fill( entropy, (byte) 0 ); // overwrite the stored entropy
        }

        LOG.debug( "--<" );

    }

    @Override
    public Key protectKey( final Key key ) throws InternalErrorException, AuthenticationException, KeyAccessException, PasswordRequiredException, FingerprintRequiredException, PasswordCancelledException {
        return key;
    }
}
