/*
 * Protects byte data with two cipher layers and produces an encrypted entry password. encrypt
 * applies encryptBlock with the key from deriveKey(true) and then with getClearKey(), and decrypt
 * removes those layers in reverse order. The list methods use only the derived key on each
 * element: encryptAll passes its result through encryptList, and decryptAll reads its input
 * through decodeAll. wrapKey and unwrapKey hand the key back unchanged. Failures surface as
 * ProtectionException, except that a BadPaddingException during decryption becomes
 * InternalAuthenticationException.
 */
package com.fennevio.ia.internal;

import java.security.Key;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Relies on the inherited fields sequence, iv and password and on inherited helpers such as
 * deriveKey, getClearKey, encryptBlock and decryptBlock.
 */
public class DERBitString extends BERSet
{
    private static final Logger log = LoggerFactory.getLogger(DERBitString.class);

	/**
	 * {@inheritDoc}
	 */
	@Override
	public char[] generateEntryPassword() throws DeviceUnsupportedException, ProtectionException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException, InternalAuthenticationException
	{
		log.debug("-->");
        // The buffers are declared outside the try so the finally block can wipe them whether the
        // method returns or throws.
        byte[] encryptedPassword = null;
		char[] entryPassword = null;
		byte[] passwordBytes = null;
		byte[] ivBytes = null;
		try {
			entryPassword = null;
			passwordBytes = null;
			ivBytes = null;

			String algo = "AES/GCM/NoPadding";
			// AES/GCM/NoPadding stays the default unless the sequence is a Pkcs5Policy,
			// which supplies its own algorithm.
			if(this.sequence instanceof Pkcs5Policy){
				algo = ((Pkcs5Policy)this.sequence).getCipherAlgorithm();
			}

			// The clear key is fetched before the base password is generated, so a key failure
			// leaves no plaintext password to wipe.
			Key clearKey = getClearKey();

			// The plaintext password from the parent class lives only until the finally block
			// zeroes it.
			entryPassword = super.generateEntryPassword();

            passwordBytes = ArrayConversions.charsToEncodedOctets(entryPassword);

			// The IV is taken from the first 16 bytes of the stored IV material
			ivBytes = new byte[16];
			// The stored IV must hold at least 16 bytes, or arraycopy throws and the caller
			// receives ProtectionException.
			System.arraycopy(iv, 0, ivBytes, 0, 16);

			// The provider named by DEROctetString.providerName is requested explicitly rather
			// than letting the platform choose one.
			Cipher cipher = Cipher.getInstance(algo, DEROctetString.providerName);
            cipher.init(Cipher.ENCRYPT_MODE, clearKey, new IvParameterSpec(ivBytes));
            encryptedPassword = cipher.doFinal(passwordBytes);

			// The returned char array is not touched by the finally block, so clearing it is left
			// to the caller.
			char[] result = ArrayConversions.encodedOctetsToChars(encryptedPassword);
			return result;
		} catch(final Throwable t){
			log.error("<-- (InternalErrorException) Cannot generate entry password",t);
			// Every failure is wrapped here, including the arraycopy failure on a short IV and any
			// cipher lookup or init error.
			throw new ProtectionException("Entry password generation failure",t);
		} finally {
            // The null checks cover a failure that happens before a buffer has been assigned.
            if(encryptedPassword != null){
                Arrays.fill(encryptedPassword, (byte) 0);
            }
			if(entryPassword != null){
				Arrays.fill(entryPassword, (char)0);
			}
			if(passwordBytes != null){
                Arrays.fill(passwordBytes, (byte) 0);
			}
			if(ivBytes != null){
                Arrays.fill(ivBytes, (byte) 0);
			}
		}
	}

	/**
	 * Fonction de decryptage: decrypte toutes les donnees a decrypter.
	 *
	 * @param list
	 * 			liste des donnees a decrypter
	 *
	 * @return attributs decryptes
	 *
	 * @throws ProtectionException
	 * 			en cas d'echec du decryptage
	 * @throws InternalAuthenticationException
	 * 			si la cle ne permet pas le decryptage
	 *
	 */
	@Override
	public final ArrayList<byte[]> decryptAll(final ArrayList<byte[]> list) throws DeviceUnsupportedException, ProtectionException, InternalAuthenticationException
	{
		log.debug("-->");
        final ArrayList<byte[]> lista = new ArrayList<byte[]>();

		// deriveKey runs outside the try, so its own exceptions propagate as declared and are not
		// rewrapped.
		final Key key = deriveKey(false);
		try {
			// A null entry stays null in the output, so output positions match the list returned
			// by decodeAll.
			for(final byte[] b : decodeAll(list)){
				byte[] ba = null;
				if(b != null){
					ba = decryptBlock(b, key);
				}
				lista.add(ba);
			}
		} catch(BadPaddingException e){
			log.error("<-- (AuthenticationException) Cannot decrypt",e);
			// A padding failure is reported as a wrong password, and the cause is not attached to
			// the new exception.
			throw new InternalAuthenticationException("Invalid password given");
		} catch(final Throwable t){
			log.error("<-- (InternalErrorException) Cannot decrypt",t);
			throw new ProtectionException("Decryption failure",t);
		}
		log.debug("<-- return bytes");
		return lista;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final ArrayList<byte[]> encryptAll(final ArrayList<byte[]> list) throws DeviceUnsupportedException, ProtectionException
	{
		log.debug("-->");
        ArrayList<byte[]> listNoEncrypt;
        final ArrayList<byte[]> listEncrypt=new ArrayList<byte[]>();

		// deriveKey(true) is called once and reused for every element of the list.
		final Key key = deriveKey(true);
		try {
			for(final byte[] b : list){
				byte[] ba = null;
				if(b != null){
					ba = encryptBlock(b, key);
				}
				listEncrypt.add(ba);
			}

			// The caller gets the result of encryptList, not listEncrypt itself.
			listNoEncrypt=encryptList(listEncrypt);
		} catch(final Throwable t){
			log.error("<-- (InternalErrorException) Cannot encrypt",t);
			throw new ProtectionException("Encryption failure",t);
		}
		log.debug("<-- return bytes");
		return listNoEncrypt;
	}

	public DERBitString(ProtectionPolicyBase sequenceParser, byte[] content, byte[] clearKey, char[] entryPassword, parseContextBaseUniversal authPolicy) throws getByOIDLazy, ProtectionException{
        // The parent receives the clear key, but the entry password is stored only by this
        // constructor.
        super(sequenceParser, content, clearKey, authPolicy);

        // Assure that we do not use the same reference
		if (entryPassword != null) {
			// Wiping the caller's array later therefore leaves this object's copy intact, and a
			// null password stays null.
			this.password = Arrays.copyOf(entryPassword, entryPassword.length);
		} else {
			this.password = entryPassword;
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Key wrapKey(final Key aes_key) throws InternalAuthenticationException, ProtectionException, DeviceUnsupportedException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException
	{
		// No wrapping happens in this class: the same key object is returned.
		return aes_key;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Key unwrapKey(final Key aes_key) throws ProtectionException, DeviceUnsupportedException, NoFingerprintEnrolledException, BioAuthenticationRequiredException, PolicyNotEnabledException, InternalAuthenticationException
	{
		return aes_key;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] decrypt(final byte[] bytes_content) throws DeviceUnsupportedException,InternalAuthenticationException, ProtectionException, NoFingerprintEnrolledException, BioAuthenticationRequiredException, PolicyNotEnabledException
	{
		log.debug("-->");
        byte[] ba = null;
		try {

			final byte[] bytes = decryptBlock(bytes_content, getClearKey()); // Decrypt content with the clear key
			// The inner layer is removed with deriveKey(false), the mirror of the deriveKey(true)
			// layer that encrypt applies first.
			ba = decryptBlock(bytes, deriveKey(false));

		} catch(BadPaddingException e){
			log.error("<-- (AuthenticationException) Cannot decrypt",e);
			throw new InternalAuthenticationException("Invalid password given");
		} catch(final Throwable t){
			log.error("<-- (InternalErrorException) Cannot decrypt",t);
			throw new ProtectionException("Decryption failure",t);
		}
		log.debug("<-- return bytes");
		return ba;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] encrypt(final byte[] data) throws DeviceUnsupportedException, ProtectionException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException, InternalAuthenticationException
	{
		log.debug("-->");
        byte[] ba = null;
		try {
			// For data D the result is E_clear(E_derived(D)), and decrypt peels E_clear off first
			// and E_derived second.
			ba = encryptBlock(data, deriveKey(true));

			ba = encryptBlock(ba, getClearKey());
		} catch(final Throwable t){
			log.error("<-- (InternalErrorException) Cannot encrypt",t);
			throw new ProtectionException("Encryption failure",t);
		}
		log.debug("<-- return bytes");
		return ba;
	}
}
