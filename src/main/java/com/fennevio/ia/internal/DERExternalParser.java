/*
 * Protects byte arrays with a password: an AES key is derived from the password and salt on first
 * use, cached, and reused for single arrays, lists of arrays and serialized keys. Every public
 * operation gets the key from cachedKey and passes it to encryptWithPolicy or decryptWithPolicy,
 * which pick a cipher transformation from the inherited policy and call encryptBytes or
 * decryptBytes. Symmetric output is the IV followed by the ciphertext, and decryption reads the IV
 * back from the same place. Keys whose algorithm is RSA skip the policy and go to DEROctetString.
 * During decryption, a BadPaddingException is reported as AuthenticationException and every other
 * failure as InternalErrorException.
 */
package com.fennevio.ia.internal;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The password and salt are fixed at construction, and the derived key is kept in cachedKey until
 * clearCachedKey resets it.
 */
public class DERExternalParser extends BERTags {
    private static final Logger LOG;
    /**
     * This is the caller's password copied into a new array; destroy overwrites it with zero
     * chars.
     */
    protected char[] password;
    /**
     * The salt is kept as the caller's array itself, so later changes to that array would change
     * any key derived after them.
     */
    protected byte[] salt;
    /**
     * The key is derived lazily by the first operation that needs it, and every later operation
     * reuses it.
     */
    private Key cachedKey;

    /**
     * Delegates to encryptAll, so a null entry in the input list stays null in the result.
     */
    @Override
    public ArrayList<byte[]> encryptList(final ArrayList<byte[]> clear) throws DeviceUnsupportedException, InternalErrorException {
        DERExternalParser.LOG.debug("-->");
        final ArrayList<byte[]> ret = this.encryptAll(clear);
        DERExternalParser.LOG.debug("<-- return bytes");
        return ret;
    }

    @Override
    public byte[] encrypt(final byte[] clear) throws DeviceUnsupportedException, InternalErrorException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException, AuthenticationException {
        DERExternalParser.LOG.debug("-->");
        byte[] result = null;
        try {
            // Deriving the key costs a full round of the iteration count, so it is done once here
            // and reused; later changes to password or salt have no effect until clearCachedKey is
            // called.
            if (this.cachedKey == null) {
                this.cachedKey = this.createKey(this.password, this.salt);
            }
            result = this.encryptWithPolicy(clear, this.cachedKey);
        }
        catch (Throwable e) {
            DERExternalParser.LOG.error("<-- (InternalErrorException) Cannot encrypt", e);
            throw new InternalErrorException("Encryption failure", e);
        }
        DERExternalParser.LOG.debug("<-- returned bytes");
        return result;
    }

    /**
     * The result has the same size and order as the input, with each null element mapped to null.
     * One failing element aborts the whole call, and no partial list is returned.
     */
    public final ArrayList<byte[]> encryptAll(final ArrayList<byte[]> clear) throws DeviceUnsupportedException, InternalErrorException {
        DERExternalParser.LOG.debug("-->");
        final ArrayList<byte[]> encrypted = new ArrayList<byte[]>();
        try {
            if (this.cachedKey == null) {
                this.cachedKey = this.createKey(this.password, this.salt);
            }
            final Key key = this.cachedKey;
            for (final byte[] clearB : clear) {
                byte[] encryptedB = null;
                if (clearB != null) {
                    encryptedB = this.encryptWithPolicy(clearB, key);
                }
                encrypted.add(encryptedB);
            }
        }
        catch (Throwable e) {
            DERExternalParser.LOG.error("<-- (InternalErrorException) Cannot encrypt", e);
            throw new InternalErrorException("Encryption failure", e);
        }
        DERExternalParser.LOG.debug("<-- return bytes");
        return encrypted;
    }

    /**
     * The parameter holds ciphertext despite its name, laid out as an IV followed by cipher bytes.
     */
    @Override
    public byte[] decrypt(final byte[] clear) throws DeviceUnsupportedException, AuthenticationException, InternalErrorException, NoFingerprintEnrolledException, BioAuthenticationRequiredException, PolicyNotEnabledException {
        DERExternalParser.LOG.debug("-->");
        byte[] result = null;
        try {
            if (this.cachedKey == null) {
                this.cachedKey = this.createKey(this.password, this.salt);
            }
            result = this.decryptWithPolicy(clear, this.cachedKey);
        }
        catch (BadPaddingException e) {
            DERExternalParser.LOG.error("<-- (AuthenticationException) Cannot decrypt", e);
            throw new AuthenticationException("Invalid password given");
        }
        catch (Throwable e2) {
            DERExternalParser.LOG.error("<-- (InternalErrorException) Cannot decrypt", e2);
            throw new InternalErrorException("Decryption failure", e2);
        }
        DERExternalParser.LOG.debug("<-- returned bytes");
        return result;
    }

    @Override
    public ArrayList<byte[]> decryptList(final ArrayList<byte[]> clear) throws DeviceUnsupportedException, InternalErrorException, AuthenticationException {
        DERExternalParser.LOG.debug("-->");
        final ArrayList<byte[]> ret = this.decryptAll(clear);
        DERExternalParser.LOG.debug("<-- return bytes");
        return ret;
    }

    /**
     * Decrypts each element with one shared key and keeps null entries as null. The first element
     * that fails authentication turns the whole call into AuthenticationException.
     */
    public final ArrayList<byte[]> decryptAll(final ArrayList<byte[]> clear) throws DeviceUnsupportedException, InternalErrorException, AuthenticationException {
        DERExternalParser.LOG.debug("-->");
        final ArrayList<byte[]> decrypted = new ArrayList<byte[]>();
        try {
            if (this.cachedKey == null) {
                this.cachedKey = this.createKey(this.password, this.salt);
            }
            final Key key = this.cachedKey;
            for (final byte[] clearB : clear) {
                byte[] clearB2 = null;
                if (clearB != null) {
                    clearB2 = this.decryptWithPolicy(clearB, key);
                }
                decrypted.add(clearB2);
            }
        }
        catch (BadPaddingException e) {
            DERExternalParser.LOG.error("<-- (AuthenticationException) Cannot decrypt", e);
            throw new AuthenticationException("Invalid password given");
        }
        catch (Throwable e2) {
            DERExternalParser.LOG.error("<-- (InternalErrorException) Cannot decrypt", e2);
            throw new InternalErrorException("Decryption failure", e2);
        }
        DERExternalParser.LOG.debug("<-- return bytes");
        return decrypted;
    }

    /**
     * Static, so it uses only its arguments: the transformation must be the same one used to
     * encrypt. Symmetric inputs must be at least 16 bytes long, since the IV is copied from the
     * front.
     */
    protected static byte[] decryptBytes(final byte[] dataBytesCipher, final Key dataKey, final String encryptionPolicy) throws GeneralSecurityException {
        final boolean isDebugEnabled = DERExternalParser.LOG.isDebugEnabled();
        if (isDebugEnabled) {
            DERExternalParser.LOG.debug("<--");
            DERExternalParser.LOG.debug("Decrypting " + dataBytesCipher.length + " bytes of data " + dataKey.getFormat() + " key");
        }
        // An RSA key ignores encryptionPolicy entirely, and the IV layout below does not apply.
        if (dataKey.getAlgorithm().equalsIgnoreCase("RSA")) {
            return DEROctetString.getInstance().decrypt(dataBytesCipher, dataKey);
        }
        byte[] dataBytes = null;
        // The input is laid out as a 16-byte IV followed by the ciphertext
        if (encryptionPolicy.equalsIgnoreCase("AES/CBC/PKCS5Padding") || encryptionPolicy.equalsIgnoreCase("AES/CBC/NoPadding")) {
            final byte[] iv = new byte[16];
            System.arraycopy(dataBytesCipher, 0, iv, 0, iv.length);
            final int length = dataBytesCipher.length - iv.length;
            final byte[] dataBytes2 = new byte[length];
            System.arraycopy(dataBytesCipher, iv.length, dataBytes2, 0, length);
            Cipher dataCipher = null;
            dataCipher = Cipher.getInstance(encryptionPolicy, DEROctetString.providerName);
            // Mode 2 is Cipher.DECRYPT_MODE; the IV comes from the prefix that encryptBytes wrote.
            dataCipher.init(2, dataKey, new IvParameterSpec(iv));
            dataBytes = dataCipher.doFinal(dataBytes2);
        }
        else if (encryptionPolicy.equalsIgnoreCase("AES/GCM/NoPadding")) {
            // For example, a 42-byte GCM input gives a 16-byte IV and 26 bytes for doFinal, which
            // checks the trailing 16-byte tag and returns 10 bytes.
            final byte[] iv = new byte[16];
            System.arraycopy(dataBytesCipher, 0, iv, 0, iv.length);
            final int length = dataBytesCipher.length - iv.length;
            final byte[] dataBytes2 = new byte[length];
            System.arraycopy(dataBytesCipher, iv.length, dataBytes2, 0, length);
            final Cipher dataCipher = Cipher.getInstance(encryptionPolicy, DEROctetString.providerName);
            // The 128-bit tag length must match the one given to the cipher in encryptBytes, or
            // authentication fails.
            dataCipher.init(2, dataKey, new GCMParameterSpec(128, iv));
            dataBytes = dataCipher.doFinal(dataBytes2);
        }
        if (isDebugEnabled) {
            DERExternalParser.LOG.debug("Decrypted to " + dataBytes.length + " bytes");
        }
        DERExternalParser.LOG.debug("<-- returned bytes");
        return dataBytes;
    }

    /**
     * Turns the password chars into bytes through DEROctetString, then derives the key from those
     * bytes and the salt.
     */
    private Key createKey(final char[] password, final byte[] salt) throws InternalErrorException {
        DERExternalParser.LOG.debug("-->");
        final byte[] passwordB = DEROctetString.getInstance().toBytes(password);
        final Key key = this.deriveSecretKey(passwordB, salt);
        DERExternalParser.LOG.debug("<-- returned key");
        return key;
    }

    /**
     * Produces the IV followed by the ciphertext, the layout decryptBytes expects. Any exception,
     * including the one for an unsupported policy, is rethrown as InternalErrorException.
     */
    protected final byte[] encryptBytes(final byte[] dataBytes, final Key dataKey, final String encryptionPolicy) throws GeneralSecurityException, IOException, InternalErrorException {
        final boolean isDebugEnabled = DERExternalParser.LOG.isDebugEnabled();
        if (isDebugEnabled) {
            DERExternalParser.LOG.debug("-->");
            DERExternalParser.LOG.debug("Encrypting " + dataBytes.length + " bytes of data " + dataKey.getFormat() + " key");
        }
        byte[] resultBytes = null;
        try {
            if (dataKey.getAlgorithm().equalsIgnoreCase("RSA")) {
                return DEROctetString.getInstance().encrypt(dataBytes, dataKey);
            }
            byte[] iv = null;
            if (encryptionPolicy.equalsIgnoreCase("AES/CBC/PKCS5Padding") || encryptionPolicy.equalsIgnoreCase("AES/CBC/NoPadding")) {
                final Cipher dataCipher = Cipher.getInstance(encryptionPolicy, DEROctetString.providerName);
                // Mode 1 is Cipher.ENCRYPT_MODE. No IV is passed, so the provider picks one, and
                // getIV reads it back so it can be stored with the ciphertext.
                dataCipher.init(1, dataKey);
                iv = dataCipher.getIV();
                final byte[] encryptedBytes = dataCipher.doFinal(dataBytes);
                // For example, 10 bytes with AES/CBC/PKCS5Padding pad to 16 cipher bytes, which
                // gives a 16-byte IV plus 16 bytes, 32 in all.
                resultBytes = new byte[iv.length + encryptedBytes.length];
                System.arraycopy(iv, 0, resultBytes, 0, iv.length);
                System.arraycopy(encryptedBytes, 0, resultBytes, iv.length, encryptedBytes.length);
            }
            else if (encryptionPolicy.equalsIgnoreCase("AES/GCM/NoPadding")) {
                final Cipher dataCipherGCM = Cipher.getInstance(encryptionPolicy, DEROctetString.providerName);
                // A fresh random 16-byte GCM IV is generated for each encryption
                iv = new byte[16];
                SecureRandomHolder.getInstance().getSecureRandom().nextBytes(iv);
                dataCipherGCM.init(1, dataKey, new GCMParameterSpec(128, iv));
                // For GCM, doFinal appends the 16-byte tag, so 10 clear bytes give 16 + 26 = 42
                // output bytes.
                final byte[] encryptedBytes = dataCipherGCM.doFinal(dataBytes);
                resultBytes = new byte[iv.length + encryptedBytes.length];
                System.arraycopy(iv, 0, resultBytes, 0, iv.length);
                System.arraycopy(encryptedBytes, 0, resultBytes, iv.length, encryptedBytes.length);
            }
            else {
                throw new GeneralSecurityException("Unsupported encryption policy " + encryptionPolicy);
            }
            if (isDebugEnabled) {
                DERExternalParser.LOG.debug("Encrypted to " + resultBytes.length + " bytes (iv is " + iv.length + ")");
            }
        }
        catch (Throwable eee) {
            DERExternalParser.LOG.error("<-- (InternalErrorException) Cannot encrypt", eee);
            throw new InternalErrorException("Encryption failure", eee);
        }
        DERExternalParser.LOG.debug("<-- returned bytes");
        return resultBytes;
    }

    /**
     * The iteration count is 10000 unless the policy is a Pkcs5Policy, whose value replaces it.
     * The derived bytes become an AES key whose length is whatever deriveKey returns.
     */
    protected final Key deriveSecretKey(final byte[] secint, final byte[] saltInt) throws InternalErrorException {
        final boolean isDebugEnabled = DERExternalParser.LOG.isDebugEnabled();
        if (isDebugEnabled) {
            DERExternalParser.LOG.debug("-->");
            DERExternalParser.LOG.debug("Generating new key from {} byte secret (salt is {} bytes)", secint.length, saltInt.length);
        }
        int iterations = 10000;
        // The count must be the one used when the data was encrypted. A different count gives a
        // different key, so decryption then fails or, without padding, gives wrong bytes.
        if (this.policy instanceof Pkcs5Policy) {
            iterations = ((Pkcs5Policy)this.policy).getValue();
            if (isDebugEnabled) {
                DERExternalParser.LOG.debug((iterations != 10000) ? "Use legacy PKCS5 ITERATIONS HMAC" : "Use standard PKCS5 ITERATIONS HMAC");
            }
        }
        final byte[] sec = DEROctetString.getInstance().deriveKey(secint, saltInt, iterations);
        final SecretKeySpec ret = new SecretKeySpec(sec, "AES");
        if (isDebugEnabled) {
            DERExternalParser.LOG.debug("{} byte key generated", sec.length);
        }
        DERExternalParser.LOG.debug("<-- returned key");
        return ret;
    }

    /**
     * Returns a copy, so the caller can wipe it without affecting this object.
     */
    @Override
    public char[] getPassword() throws DeviceUnsupportedException, InternalErrorException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException, AuthenticationException {
        DERExternalParser.LOG.debug("-->");
        DERExternalParser.LOG.debug("<-- returned value");
        return Arrays.copyOf(this.password, this.password.length);
    }

    /**
     * Serializes the key through ASN1Key, encrypts it with the password key, and wraps the
     * ciphertext in a SecretKeySpec labelled AES only as a carrier. decryptKey undoes this by
     * reading getEncoded.
     */
    @Override
    public Key encryptKey(final Key clear) throws InternalErrorException, DeviceUnsupportedException, NoFingerprintEnrolledException, BioAuthenticationRequiredException, PolicyNotEnabledException, AuthenticationException {
        DERExternalParser.LOG.debug("-->");
        try {
            final byte[] encryptedKey = this.encrypt(new ASN1Key(clear).getEncoded());
            final SecretKeySpec skey = new SecretKeySpec(encryptedKey, "AES");
            DERExternalParser.LOG.debug("<-- returned secretkey");
            return skey;
        }
        catch (Throwable e) {
            DERExternalParser.LOG.error("<-- (InternalErrorException) Cannot encrypt", e);
            throw new InternalErrorException("Encryption failure", e);
        }
    }

    @Override
    public Key decryptKey(final Key clear) throws AuthenticationException, InternalErrorException, DeviceUnsupportedException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException {
        DERExternalParser.LOG.debug("-->");
        try {
            final byte[] keyClear = this.decrypt(clear.getEncoded());
            final ASN1Key aSN1Key = new ASN1Key(keyClear);
            final Key ret = aSN1Key.getKey();
            DERExternalParser.LOG.debug("<-- returned key");
            return ret;
        }
        catch (AuthenticationException authExcp) {
            DERExternalParser.LOG.error("<-- (AuthenticationException) Cannot decrypt", authExcp);
            throw authExcp;
        }
        catch (Throwable e) {
            DERExternalParser.LOG.error("<-- (InternalErrorException) Cannot decrypt", e);
            throw new InternalErrorException("Decryption failure", e);
        }
    }

    /**
     * Chooses the transformation from the policy and leaves the IV handling and the RSA branch to
     * encryptBytes.
     */
    protected final byte[] encryptWithPolicy(final byte[] dataBytes, final Key dataKey) throws GeneralSecurityException, IOException, InternalErrorException {
        // This must choose the same policy as decryptWithPolicy. When the policy is not a
        // Pkcs5Policy, both sides fall back to AES/GCM/NoPadding.
        final String encryptionPolicy = (this.policy instanceof Pkcs5Policy) ? ((Pkcs5Policy)this.policy).getEncryptionPolicy() : "AES/GCM/NoPadding";
        DERExternalParser.LOG.debug("Encrypt for policy {}", this.policy.getName());
        return this.encryptBytes(dataBytes, dataKey, encryptionPolicy);
    }

    /**
     * The decrypt side of the policy choice; it must stay in step with encryptWithPolicy, or data
     * encrypted under one transformation will not decrypt.
     */
    protected final byte[] decryptWithPolicy(final byte[] dataBytesCipher, final Key dataKey) throws GeneralSecurityException {
        final String encryptionPolicy = (this.policy instanceof Pkcs5Policy) ? ((Pkcs5Policy)this.policy).getEncryptionPolicy() : "AES/GCM/NoPadding";
        DERExternalParser.LOG.debug("decrypt for policy {}", this.policy.getName());
        return decryptBytes(dataBytesCipher, dataKey, encryptionPolicy);
    }

    /**
     * The superclass receives an empty password, while this class keeps its own copy. Both
     * password and salt must be non-empty, or construction fails before any key is derived.
     */
    public DERExternalParser(final ProtectionPolicyBase policy, final byte[] psalt, final char[] ppassword) throws RequiredParameterException, InternalErrorException {
        super(policy, new char[0]);
        this.password = null;
        this.salt = null;
        this.cachedKey = null;
        DERExternalParser.LOG.debug("-->");
        this.salt = psalt;
        // Copies before validating, so the caller's array is never retained; a null ppassword
        // fails in Arrays.copyOf.
        this.password = Arrays.copyOf(ppassword, ppassword.length);
        if (ArrayConversions.isEmpty(this.password)) {
            DERExternalParser.LOG.error("<-- (RequiredParameterException) no pwd given");
            throw new RequiredParameterException("Policy requires user password", "password");
        }
        if (ArrayConversions.isEmpty(this.salt)) {
            DERExternalParser.LOG.error("<-- (InternalErrorException) no salt");
            throw new InternalErrorException("PKCS#5 Salt has not been initialized");
        }
        DERExternalParser.LOG.debug("<--");
    }

    /**
     * Creates a random 256-bit AES key from the shared SecureRandom, independent of any password
     * or salt.
     */
    public static Key generateKey() throws GeneralSecurityException, InternalErrorException {
        DERExternalParser.LOG.debug("-->");
        final KeyGenerator secGen = KeyGenerator.getInstance("AES", DEROctetString.providerName);
        secGen.init(256, SecureRandomHolder.getInstance().getSecureRandom());
        final SecretKey secK = secGen.generateKey();
        DERExternalParser.LOG.debug("<-- returned key");
        return secK;
    }

    /**
     * Runs the superclass cleanup first, then overwrites the password copy with zero chars.
     */
    @Override
    public void destroy() {
        DERExternalParser.LOG.debug("-->");
        super.destroy();
        if (!ArrayConversions.isEmpty(this.password)) {
            Arrays.fill(this.password, '\0');
        }
        DERExternalParser.LOG.debug("--<");
    }

    /**
     * Applies the same lazy derivation as the public operations, for subclasses that need the key
     * directly.
     */
    protected final Key getCachedKey() throws InternalErrorException {
        if (this.cachedKey == null) {
            this.cachedKey = this.createKey(this.password, this.salt);
        }
        return this.cachedKey;
    }

    /**
     * The next operation that needs a key derives it again from the current password and salt.
     */
    public final void clearCachedKey() {
        this.cachedKey = null;
    }

    static {
        LOG = LoggerFactory.getLogger(DERExternalParser.class);
    }
}
