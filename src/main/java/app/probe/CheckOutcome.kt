/*
 * Gives the end state of one account check, MISSING included.
 */
package app.probe

/** How one check of the account-login diagnosis ended; MISSING when it could not be made. */
enum class CheckOutcome {
    SUCCESS,
    FAILED,
    UNSUPPORTED,
    PERMISSION,
    TIMEOUT,
    PARTIAL,
    UNKNOWN,
    MISSING,
}
