/*
 * Describes one server operation: an action name, a unique id, a container, a protection key and a
 * local/remote flag, all fixed in the constructor. getAction turns the protection key's string id
 * into a numeric KeyItemId and casts the container to ASN1RelativeOID. It then passes the action
 * name, password and parameters to requestPayload on that object in remote mode, or to
 * executeLocally otherwise. The remaining getters return the constructor values unchanged.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.RemoteException;
import com.fennevio.ia.service.exception.ServerOperationFailedException;
import com.fennevio.ia.service.exception.TransactionExpiredException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.Key;
import com.fennevio.ia.service.transaction.ServerAction;
import com.fennevio.ia.service.transaction.ServerActionInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A {@link ServerActionInfo} identifies a specific operation using a {@link KeyItem.KeyItemId} of its protection key.
 */
class ASN1Set implements ServerActionInfo {

  /**
   * Logger
   */
  private static final Logger log = LoggerFactory.getLogger(ASN1Set.class);

  /**
   * {@link ASN1RelativeOID} executing the action.
   */
  private Container container;

  /**
   * Unique identifier
   */
  private String uniqueIdentifier;

  /**
   * Name of the operation to execute
   */
  private String actionName;

  /**
   * Key to use
   */
  private Key protectionKey;

  /**
   * Caller's {@link Context}
   */
  private Context context;

  /**
   * Executes in local or remote mode
   */
  private final boolean isRemote;

  /**
   * Constructor with rule and operation name.
   */
  public ASN1Set(String actionName, String id, Container rules, Key key,
      boolean isRemote, Context context) {
    this.actionName = actionName;
    this.uniqueIdentifier = id;
    this.container = rules;
    this.protectionKey = key;
    // Final, so the choice between remote and local execution is made once, at construction.
    this.isRemote = isRemote;
    this.context = context;
  }

  @Override
  public ServerAction getAction(char[] password,
      final Parameter[] parameters)
      throws AuthenticationException, RemoteException,
      UnsupportedDeviceException, PasswordExpiredException,
      LostCredentialsException, InternalException,
      TransactionExpiredException, ServerOperationFailedException,
      InvalidParameterException {
    log.info("-->");
    long time = System.currentTimeMillis();
    // Long.parseLong requires a decimal id string: "42" becomes 42, while any other text throws
    // NumberFormatException out of getAction.
    KeyItem.KeyItemId k = new KeyItem.KeyItemId(
        Long.parseLong(this.protectionKey.getId().getId()));
    ServerAction result = null;
    boolean isRemoteParam = this.isRemote;

    log.info("--< in {} ms.", (System.currentTimeMillis() - time));
    // The container given to the constructor must be an ASN1RelativeOID; any other Container
    // implementation makes this cast throw ClassCastException.
    ASN1RelativeOID securityContext = (ASN1RelativeOID) this.container;
    if (isRemoteParam) {
      result =
          securityContext.requestPayload(this.actionName
                  .toCharArray(), password, k,
              parameters);
    } else {
      // In local mode, executeLocally receives the same arguments that the remote request would.
      result = securityContext.executeLocally(this.actionName
          .toCharArray(), password, k, parameters);
    }

    return result;
  }

  @Override
  public Container getContainer() {
    return container;
  }

  @Override
  public Key getProtectionKey() {
    return protectionKey;
  }

  @Override
  public String getUniqueIdentifier() {
    return uniqueIdentifier;
  }

}
