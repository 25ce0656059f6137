/*
 * Lists eight outcomes a diagnostic read can end in, SUCCESS first.
 */
package app.diagnostics

/** Status of one read in a diagnosis, as the report shows it. */
enum class CheckResult {
    SUCCESS,
    FAILED,
    UNSUPPORTED,
    PERMISSION_DENIED,
    TIMEOUT,
    SKIPPED,
    CANCELLED,
    NOT_READY,
}
