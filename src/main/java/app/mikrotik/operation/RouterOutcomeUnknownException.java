/*
 * Signals that a router change may or may not have been applied; the message names the router key,
 * asks for a state check before retrying, and keeps the cause.
 */
package app.mikrotik.operation;

public final class RouterOutcomeUnknownException extends IllegalStateException {

    public RouterOutcomeUnknownException(final String routerKey, final Throwable cause) {
        super(
                "Router mutation outcome is unknown for "
                        + routerKey
                        + "; verify router state before retrying",
                cause
        );
    }
}
