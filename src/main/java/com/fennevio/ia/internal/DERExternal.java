/*
 * Turns AES keys into and out of a protected form by passing their encoded bytes through two
 * AES/CBC/NoPadding passes, and otherwise defers to BERSequenceParser. wrapKey decrypts, removing
 * a clear-key layer and then a deriveKey(false) layer. unwrapKey encrypts, applying
 * deriveKey(true) first and then the clear key. Keys whose algorithm is not AES pass through
 * unchanged. The entry password is read from storage rather than generated.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import java.security.Key;

import javax.crypto.BadPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DERExternal extends BERSequenceParser
{
	private static final Logger log = LoggerFactory.getLogger(DERExternal.class);

	public DERExternal(final Context context, final ProtectionPolicyBase sequence, final byte[] salt,
                       final byte[] clearKey, final char[] entryPassword, final parseContextBaseUniversal authPolicy) throws getByOIDLazy, ProtectionException
	{
		// The context and salt are passed to the parent unchanged.
		super(context, sequence, salt, clearKey, entryPassword, authPolicy);
	}

	@Override
	public final char[] getPassword() throws DeviceUnsupportedException, ProtectionException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException, InternalAuthenticationException
	{
		return super.getPassword();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final char[] generateEntryPassword() throws DeviceUnsupportedException, ProtectionException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException
	{
		// Returns the stored entry password through readEntryPassword instead of deriving a new
		// one.
		return readEntryPassword();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final byte[] decrypt(final byte[] bytes_content) throws DeviceUnsupportedException, InternalAuthenticationException, ProtectionException, NoFingerprintEnrolledException, BioAuthenticationRequiredException, PolicyNotEnabledException
	{
		return super.decrypt(bytes_content);
	}

	/**
	 * Decrypte les elements en utilisant la technique AES.
	 *
	 * @param content
	 *            Contenu a decrypter
	 *
	 * @return le contenu decrypte
	 *
	 * @throws InternalAuthenticationException
	 *             si la cle ne permet pas le decryptage
	 * @throws ProtectionException
	 *             en cas d'echec du decryptage
	 */
	private byte[] decryptBytes(final byte[] content) throws DeviceUnsupportedException, InternalAuthenticationException, ProtectionException, NoFingerprintEnrolledException, BioAuthenticationRequiredException, PolicyNotEnabledException
	{
		log.debug("-->");
		// checkState runs before the try, so a state failure propagates unwrapped.
		checkState();
		byte[] ba = null;
		try {		
			// Decrypt content with the clear key
			byte[] bytes = DERExternalParser.decryptWithAlgorithm(content, this.getClearKey(), "AES/CBC/NoPadding");

			// With NoPadding the input length must be a multiple of 16 bytes; a 32-byte AES key
			// encoding, for instance, goes through as two blocks and comes out 32 bytes long.
			bytes = DERExternalParser.decryptWithAlgorithm(bytes, this.deriveKey(false), "AES/CBC/NoPadding");
			ba = bytes;
		} catch(BadPaddingException e){
			log.error("<--(AuthenticationException) Cannot decrypt",e);
			// A BadPaddingException from either pass is reported as a wrong password.
			throw new InternalAuthenticationException("Invalid password given");
		} catch(final Throwable t){
			log.error("<--(InternalErrorException) Cannot decrypt",t);
			throw new ProtectionException("Decryption failure",t);
		}
		log.debug("<-- return bytes");
		return ba;
	}

	/**
	 * Crypte les elements en utilisant la technique AES.
	 *
	 * @param content
	 *            Contenu a crypte
	 * @return le contenu crypte
	 *
	 * @throws ProtectionException
	 *             en cas d'echec du cryptage
	 */
	private byte[] encryptBytes(final byte[] content) throws DeviceUnsupportedException, ProtectionException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException, InternalAuthenticationException
	{
		log.debug("-->");
		checkState();
		byte[] ba = null;
		try {
			// Encryption mirrors decryptBytes: the derived-key layer goes on first and the
			// clear-key layer wraps it.
			final byte[] bytes = encryptWithAlgorithm(content, this.deriveKey(true), "AES/CBC/NoPadding");
			ba = encryptWithAlgorithm(bytes, this.getClearKey(), "AES/CBC/NoPadding");
		} catch(Throwable t){
			log.error("<--(InternalErrorException) Cannot encrypt",t);
			throw new ProtectionException("Encryption failure",t);
		}
		log.debug("<-- return bytes");
		return ba;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Key wrapKey(final Key aes_key) throws InternalAuthenticationException, ProtectionException,
			DeviceUnsupportedException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException
	{
		log.debug("-->");
		Key returnKey = aes_key;
		// The comparison ignores case, so an algorithm name of "aes" also takes this path.
		if(aes_key.getAlgorithm().equalsIgnoreCase("AES")){
			log.debug("Is AES key");
			log.debug("Used algo AES/CBC/NoPadding to decrypt AES key");
			// The encoded key bytes are treated as ciphertext, and the output has the same length
			// because no padding is removed.
			byte[] bytes = decryptBytes(aes_key.getEncoded());
			log.debug("Decrypt key with AES/CBC/NoPadding succeed");

			log.debug("Convert byte array key to object key and return clear key");
			// The decrypted bytes become a new AES key object, while the input key object is left
			// unchanged.
			returnKey = new SecretKeySpec(bytes, "AES");
		}
		return returnKey;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Key unwrapKey(final Key aes_key) throws DeviceUnsupportedException, ProtectionException, NoFingerprintEnrolledException, BioAuthenticationRequiredException,
			PolicyNotEnabledException, InternalAuthenticationException
	{
		log.debug("-->");
		Key returnKey = aes_key;
		if(aes_key.getAlgorithm().equalsIgnoreCase("AES")){
			log.debug("Is AES key");
			// encryptBytes runs its own checkState and wraps any cipher failure as
			// ProtectionException.
			final byte[] bytes = encryptBytes(aes_key.getEncoded());
			log.debug("Convert byte array key to object key and return encrypted key");
			// The resulting ciphertext is held in an AES key object, so callers handle both forms
			// as Key values.
			returnKey = new SecretKeySpec(bytes, "AES");
		}
		return returnKey;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final byte[] encrypt(final byte[] bytes_content) throws DeviceUnsupportedException, ProtectionException, BioAuthenticationRequiredException, NoFingerprintEnrolledException, PolicyNotEnabledException, InternalAuthenticationException
	{
		log.debug("-->");
		// The exit message is logged before the parent call, so it appears even when super.encrypt
		// throws.
		log.debug("<-- return bytes");
		return super.encrypt(bytes_content);
	}
}
