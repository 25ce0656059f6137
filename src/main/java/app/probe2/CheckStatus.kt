/*
 * Gives the end state of one internet-path probe, MISSING included.
 */
package app.probe2

/** How one probe of the internet-path diagnosis ended; MISSING when it did not run. */
enum class CheckStatus {
    SUCCESS,
    FAILED,
    UNSUPPORTED,
    PERMISSION,
    TIMEOUT,
    PARTIAL,
    UNKNOWN,
    MISSING,
}
