package com.fennevio.ia.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.EncodedKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.SecretKeySpec;

/**
 * A wrapper that allows a key object to be converted to and from a byte array for storage.
 */
public final class KeyWrapper {

    /** The key. */
    private Key key;

    /**
     * Create the wrapper from a byte array.
     *
     * @throws java.io.IOException
     * @param bytes byte array to use to create the the wrapper
     */
    public KeyWrapper(byte[] bytes) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);

        // The layout must match toBytes: int type, UTF provider, UTF format, UTF algorithm, int
        // length, then the encoded bytes.
        int keyType = dis.readInt();
        // The stored provider name is skipped; the configured provider is always used.
        dis.readUTF();
        String provider = CryptoProvider.providerName;

        String format = dis.readUTF();
        String algorithm = dis.readUTF();
        int keyLength = dis.readInt();
        // A negative length throws NegativeArraySizeException, and a length past the end of the
        // data makes readFully throw EOFException.
        byte[] encodedKey = new byte[keyLength];
        dis.readFully(encodedKey);
        dis.close();

        // Both spellings of each format name are accepted. A key whose getFormat returns neither
        // of these nor "RAW" cannot be read back.
        if ((format.equals("PKCS#8")) || (format.equals("PKCS8"))) {
            EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(encodedKey);
            try {
                if (keyType == 2) {
                    KeyFactory kf = KeyFactory.getInstance(algorithm, provider);

                    this.key = kf.generatePrivate(keySpec);
                } else if (keyType == 1) {
                    KeyFactory kf = KeyFactory.getInstance(algorithm, provider);

                    this.key = kf.generatePublic(keySpec);
                } else if (keyType == 3) {
                    SecretKeyFactory kf = SecretKeyFactory.getInstance(algorithm, provider);

                    this.key = kf.generateSecret(keySpec);
                } else {
                    throw new IOException("Key type " + keyType + " not recognised!");
                }
            } catch (Throwable ex) {
                throw new IOException("Exception creating key: " + ex.toString());
            }
        } else if ((format.equals("X.509")) || (format.equals("X509"))) {
            EncodedKeySpec keySpec = new X509EncodedKeySpec(encodedKey);
            try {
                if (keyType == 2) {
                    KeyFactory kf = KeyFactory.getInstance(algorithm, provider);
                    this.key = kf.generatePrivate(keySpec);
                } else if (keyType == 1) {
                    KeyFactory kf = KeyFactory.getInstance(algorithm, provider);

                    this.key = kf.generatePublic(keySpec);
                } else if (keyType == 3) {
                    SecretKeyFactory kf = SecretKeyFactory.getInstance(algorithm, provider);

                    this.key = kf.generateSecret(keySpec);
                } else {
                    throw new IOException("Key type " + keyType + " not recognised!");
                }
            } catch (Throwable ex) {
                throw new IOException("Exception creating key: " + ex.toString());
            }
        } else if (format.equals("RAW")) {
            // RAW keys are rebuilt directly as SecretKeySpec. keyType is not checked on this path
            // and the provider is not used.
            this.key = new SecretKeySpec(encodedKey, algorithm);
        } else {
            throw new IOException("Key format " + format + " not recognised!");
        }
    }

    /**
     * Wrap the key object.
     *
     * @param key the key to be wrapped
     */
    public KeyWrapper(Key key) {
        this.key = key;
    }

    /**
     * Retrieve the key.
     *
     * @return the key
     */
    public final Key getKey() {
        return key;
    }

    /**
     * Convert the data into a byte array.
     *
     * @throws java.io.IOException
     * @return a byte array representing the object
     */
    public final byte[] toBytes() throws IOException {

        // First get the key data
        byte[] keyBytes = key.getEncoded();

        // Now build the object
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        // The type codes are 1 for public, 2 for private and 3 for anything else. The constructor
        // relies on these same codes.
        int type;
        if (key instanceof PrivateKey) {
            type = 2;
        } else {
            if (key instanceof PublicKey) {
                type = 1;
            } else {
                type = 3;
            }
        }

        dos.writeInt(type);
        // This is the provider name at write time. The constructor reads it but then uses whatever
        // provider is configured when reading.
        dos.writeUTF(CryptoProvider.providerName);
        dos.writeUTF(key.getFormat());
        dos.writeUTF(key.getAlgorithm());
        dos.writeInt(keyBytes.length);
        dos.write(keyBytes);
        dos.close();
        return baos.toByteArray();
    }
}
