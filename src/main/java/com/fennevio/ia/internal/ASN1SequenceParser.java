/*
 * Key pair whose stored item is the public key; the private key is reached through the store by
 * label. loadPrivateKey reads the public key's "KeyLabel" parameter, replaces "Public" with
 * "Private" and takes the first key found under the new label. Both getPrivateKeyEncoded overloads
 * wrap that id in a new StoredKey that shares this context and key-pair id, then read its
 * encoding. Store failures of the caught kinds are logged and rethrown as InternalException
 * carrying the same message.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.FingerprintNotEnrolledException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.fennevio.ia.service.transaction.KeyPair;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Key pair backed by a stored public key.<br> The associated private
 * key can be fetched starting from the public one.
 */
public class ASN1SequenceParser extends StoredKey implements KeyPair {

  /**
   * Logger
   */
  private static final Logger log = LoggerFactory.getLogger(ASN1SequenceParser.class);

  @Override
  public byte[] getPrivateKeyEncoded(char[] password)
      throws UnsupportedDeviceException,
      LostCredentialsException,
      InternalException,
      AuthenticationException,
      FingerprintAuthenticationRequiredException,
      FingerprintNotEnrolledException,
      PasswordRequiredException,
      PasswordExpiredException {
    // Builds a new key object from the private key id found through the public key's label, then
    // reads the private encoding with the password.
    return new StoredKey(this.context, this.keyPairId, this.loadPrivateKey())
        .getEncoded(password);
  }

  /**
   * This passwordless variant repeats the same label lookup, so the store is searched again on
   * every call and nothing is cached.
   */
  @Override
  public byte[] getPrivateKeyEncoded()
      throws UnsupportedDeviceException, LostCredentialsException,
      InternalException {

    return new StoredKey(this.context, this.keyPairId, this.loadPrivateKey())
        .getEncoded();
  }

  /**
   * Constructor
   *
   * @param context Caller's {@link Context}
   * @param keyPairId id of the key pair
   * @param keyStore identifier of the public key
   */
  public ASN1SequenceParser(Context context, String keyPairId,
      KeyItem.KeyItemId keyStore) {
    super(context, keyPairId, keyStore);
  }

  private KeyItem.KeyItemId loadPrivateKey() throws InternalException {
    Throwable t;
    try {

      ObjectStore ks = this.getStore();
      // For example, a label "SigningPublic" becomes "SigningPrivate" below. String.replace
      // changes every occurrence of "Public", not just a suffix.
      String label = (String) ParameterUtils
          .getValue(ks.getKeyParams(this.keyId), "KeyLabel"); // get key label
      if (label == null) {
        log.error("No label found for key id :" + this.keyId.getId());
      }

      // Only the first key returned under the derived label is used.
      KeyItem.KeyItemId privateKey = ks.findKeysByLabel(label.replace("Public", "Private"))[0];
      return privateKey;
    } catch (DeviceUnsupportedException e) {
      t = e;
    } catch (StoreAccessException e) {
      t = e;
    } catch (InMemoryRepresentable e) {
      t = e;
    } catch (PolicyReadException e) {
      t = e;
    } catch (StoreReadException e) {
      t = e;
    } catch (StoreStateException e) {
      t = e;
    } catch (StoreException e) {
      t = e;
    }
    // This point is reached only after one of the catch blocks ran, so t always holds the caught
    // exception here.
    log.error(
        "Error while getting private key item :" + t.getMessage());
    throw new InternalException(t.getMessage());
  }

  @Override
  public char[] getProperty(String propertyName)
      throws LostCredentialsException, InvalidParameterException,
      InternalException {
    log.info("-->");
    // The lookup is delegated to StoredKey; any exception it throws passes straight through this
    // override.
    char[] property = super.getProperty(propertyName);
    log.debug("Property " + propertyName +
        " retrieved with value : " + property);
    if (propertyName.equals("KeyLabel")) {

      log.debug("Remove suffix from label");
      String newLabel = Arrays.toString(property)
          .replace("Public", "");

    }
    log.info("--<");
    return property;
  }

}
