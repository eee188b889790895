package com.fennevio.ia.internal;

/**
 * Filter applied to an input character sequence.
 */
public interface CharSequenceFilter {

    /**
     * Filters the input character sequence as per the implementation.
     * 
     * @param input
     *            Input character sequence.
     * @return character sequence output.
     * @throws ValidationException
     *             if validation fails.
     */
    CharSequence filter(CharSequence input)
            throws ValidationException;
}
