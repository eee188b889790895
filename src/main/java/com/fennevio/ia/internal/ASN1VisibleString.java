package com.fennevio.ia.internal;

/**
 * Callback invoked when a timer expires.
 */
public interface ASN1VisibleString {
    void handleTimeout(BERBitString timer);
}
