package com.fennevio.ia.internal;

import org.slf4j.LoggerFactory;

/**
 * Base for the text normalizers.
 */
abstract class EncryptedObjectStoreData implements TextNormalizer {
    static {
        LoggerFactory.getLogger(EncryptedObjectStoreData.class);
    }
}
