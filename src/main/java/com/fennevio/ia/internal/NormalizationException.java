package com.fennevio.ia.internal;

/**
 * Input could not be normalized; the log message is kept, the user message is not.
 */
public class NormalizationException extends Exception {
    public NormalizationException(String userMessage, String logMessage) {
        super(logMessage);
    }

}
