/*
 * IllegalStateException subtype whose only content is the message passed to its constructor.
 */
package app.network2;

public final class StateFailureException extends IllegalStateException {
    public StateFailureException(String errorMessage) {
        super(errorMessage);
    }
}
