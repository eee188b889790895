package com.fennevio.ia.internal;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads and writes the module version in a store.
 */
public class ASN1String {

  /**
   * Logger.
   */
  private static final Logger log = LoggerFactory.getLogger(ASN1String.class);

  /**
   * Store key of the module version
   */
  private String moduleVersionKey = "TXSIGN_MODULE_VERSION";

  /**
   * Caller's {@link Context}
   */
  private Context context;

  /**
   * Name of the store
   */
  private String storeName;

  /**
   * Contruct a new reader.
   *
   * @param context {@link Context} of the caller.
   * @param storeName name of the store to read
   */
  public ASN1String(Context context, String storeName) {
    this.context = context;
    this.storeName = storeName;
  }

  /**
   * Returns the version of the module, or -1 if it cannot be read.
   */
  protected final int getModuleVersion() {
    log.debug("-->");
    int result = -1;
    try {
      // Every read and write is signed with a machine signature made for this store name.
      final Protector machineSignature = DERBMPString
          .createMachineSignature(context, this.storeName, StoreProvider.getSignatureParameters());
      ObjectStore store =
          StoreProvider.openStore(this.context, this.storeName);
      DataItem[] answer =
          store.readItems(new String[] { this.moduleVersionKey }, machineSignature);
      // An empty result leaves -1. A non-numeric stored value throws, is caught below, and also
      // gives -1.
      if (answer.length > 0) {
        String versionStr = new String(ArrayConversions.decode(answer[0].getValue()));
        result = Integer.valueOf(versionStr);
      }
    } catch (Throwable t) {
      log.error("get Module Version failed: " + t.getMessage());
    }
    log.debug("--<");
    return result;
  }

  /**
   * set the current module version to latest one.
   *
   * @throws StoreException in case of error
   */
  public final void setModuleVersion() throws StoreException {
    log.debug("-->");
    try {
      final Protector machineSignature = DERBMPString
          .createMachineSignature(context, this.storeName, StoreProvider.getSignatureParameters());
      ObjectStore store =
          StoreProvider.openStore(this.context, this.storeName);
      // An existing entry is updated in place, so repeated calls never create duplicate version
      // items.
      if (store.findItems(this.moduleVersionKey).length > 0) {
        DataItem[] args = store
            .readItems(new String[] { this.moduleVersionKey },
                machineSignature);
        // The version written is always the fixed value 54, not a value passed in.
        args[0].setValue(
            ArrayConversions.encode(ArrayConversions.fromLong(54L)));
        store.updateItem(args[0],
            machineSignature);
      } else {
        store.createItem(this.moduleVersionKey, null,
            ArrayConversions.encode(ArrayConversions.fromLong(54L)), machineSignature);
      }
    } catch (Throwable t) {
      log.error("set Module Version failed: " + t.getMessage());
      // Unlike the getter, a failure here is rethrown as StoreException.
      throw new StoreException(t.getMessage());
    }
    log.debug("--<");
  }

}
