package com.fennevio.ia.internal;

/**
 * Exception carrying a server status code.
 */
public final class ProtocolStatusException extends ProtocolStepException {

    /**
     * An indication of the error that occurred, for a server-side error.
     */
    private ServerStatus.StatusCode statusCode;

    /**
     * Creates an exception with a specified detail message and root cause.
     *
     * @param message the detail message. The detail message is saved for later retrieval by the {@link
     *                #getMessage()} method.
     * @param cause   the cause (which is saved for later retrieval by the {@link #getCause()} method).
     * @param status  The server-side error code, if applicable.
     * @see #getMessage()
     * @see #getCause()
     */
    public ProtocolStatusException(String message, Throwable cause, ServerStatus.StatusCode status) {
        // The status code may be null; it is stored as given in every constructor.
        super(message, cause);
        // The status is stored as given and may be null; the other two constructors keep the same
        // rule.
        this.statusCode = status;
    }

    /**
     * Creates an exception with a specified detail message.
     *
     * @param message the detail message. The detail message is saved for later retrieval by the {@link
     *                #getMessage()} method.
     * @param status  The server-side error code, if applicable.
     * @see #getMessage()
     */
    public ProtocolStatusException(String message, ServerStatus.StatusCode status) {
        super(message);
        this.statusCode = status;
    }

    /**
     * Creates an exception with no specified detail.
     *
     * @param status the {@link #getStatusCode()} of the exception.
     */
    public ProtocolStatusException(ServerStatus.StatusCode status) {
        // No message or cause is set, so getMessage returns null and toString shows only the class
        // name followed by the status.
        this.statusCode = status;
    }

    /**
     * Gets the error indication reported by a server-side exception for this exception.
     *
     * @return An enumerated value.
     */
    public final ServerStatus.StatusCode getStatusCode() {
        // Returns null when the exception was created without a status code.
        return statusCode;
    }

    /**
     * Appends the status code to the standard exception text, for example "... [statusCode null]"
     * when no code was given.
     */
    @Override
    public final String toString() {
        // super.toString gives the class name and, if a message was set, ": message"; the status
        // suffix is appended after that.
        StringBuilder string = new StringBuilder(super.toString());
        string.append(" [statusCode ").append(
                statusCode).append("]");
        return string.toString();
    }

}
