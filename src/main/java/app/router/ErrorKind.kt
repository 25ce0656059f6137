/*
 * Of these six values, pingStatus in IpAddressText returns only VERIFIED, FAILED or UNKNOWN.
 */
package app.router

/**
 * Outcome of one diagnosis read or check: verified, failed, timed out, not supported by this
 * RouterOS, refused for lack of permissions, or unknown.
 */
enum class ErrorKind {
    VERIFIED,
    FAILED,
    UNKNOWN,
    TIMEOUT,
    UNSUPPORTED,
    PERMISSION,
}
