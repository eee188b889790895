package com.fennevio.ia.internal;

import org.slf4j.LoggerFactory;

/**
 * Base for the text normalizers.
 */
abstract class TextNormalizerBase implements TextNormalizer {
    static {
        // The logger is not kept; this only runs once, when the class loads.
        LoggerFactory.getLogger(TextNormalizerBase.class);
    }
}
