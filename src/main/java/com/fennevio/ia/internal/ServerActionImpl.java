package com.fennevio.ia.internal;

import com.fennevio.ia.service.transaction.ServerAction;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@link ServerAction} built from parsed values.
 */
class ServerActionImpl implements ServerAction {

  /**
   * Logger
   */
  private static final Logger log = LoggerFactory.getLogger(ServerActionImpl.class);

  /**
   * Date in milliseconds.<br> See {@link System#currentTimeMillis()}
   */
  private long date;

  /**
   * Expiry of validity of the current object, in milliseconds.
   */
  private long expiryDate;

  /**
   * Action name
   */
  private String action;

  /**
   * Message
   */
  private String message;

  /**
   * Payload
   */
  private String payload;

  /**
   * Constructor.
   *
   * @param action name of the operation
   * @param data date at creation time.
   * @param expiry date of end of validity of the data.
   * @param msg arbitrary message
   * @param pl payload
   */
  public ServerActionImpl(String action, long data, long expiry, String msg,
      String pl) {
    // Both times are epoch milliseconds and are stored as given; no check that the expiry comes
    // after the date.
    this.date = data;
    log.debug("Date: " + data);
    this.expiryDate = expiry;
    log.debug("ExpiryDate: " + expiry);
    this.action = action;
    log.debug("Action: " + action);
    this.message = msg;
    log.debug("Message: " + msg);
    this.payload = pl;
    log.debug("Payload: " + pl);
  }

  @Override
  public String getAction() {
    // Returned exactly as passed to the constructor, which may be null.
    return this.action;
  }

  @Override
  public Date getDate() {
    // A new Date is built on each call, so callers cannot change the stored time.
    Date result = new Date(this.date);
    return result;
  }

  @Override
  public Date getExpiryDate() {
    // Like getDate, this returns a new Date on each call; an expiry of 0 gives the epoch rather
    // than null.
    return new Date(this.expiryDate);
  }

  @Override
  public String getPayload() {
    // Returned as passed to the constructor; this class does not parse it.
    return this.payload;
  }

  /**
   * Returns the message, which may be null, instead of a description of the object.
   */
  @Override
  public String toString() {
    // Concatenating or logging this object therefore prints the message, or "null" when there is
    // none.
    return this.message;
  }

}
