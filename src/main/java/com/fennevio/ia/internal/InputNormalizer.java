package com.fennevio.ia.internal;

/**
 * Brings input text to its normal form.
 */
public interface InputNormalizer {
    CharSequence normalize(CharSequence input) throws NormalizationException;
}
