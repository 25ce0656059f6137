/*
 * IllegalArgumentException subtype that keeps both a message and the underlying cause.
 */
package app.validation;

public final class InvalidHostException extends IllegalArgumentException {
    public InvalidHostException(String str, Throwable cause) {
        super(str, cause);
    }
}
