/*
 * Maps error code strings to six kinds; several codes share one kind, and any code not listed
 * falls to OTHER.
 */
package app.errors

/**
 * Groups of the account server's error codes, in the order the session handling switches on.
 */
enum class AccountErrorKind {
    /** The session is bound elsewhere: the stored session is cleared. */
    DEVICE_MISMATCH,
    ACCOUNT_DISABLED,
    SUBSCRIPTION_EXPIRED,
    /** The token or the account is gone. */
    SESSION_REVOKED,
    /** A passing failure: nothing stored changes. */
    TRANSIENT,
    OTHER,
}

/**
 * Matches exact, case-sensitive strings; null and any unlisted code give OTHER, and TOKEN_EXPIRED
 * counts as TRANSIENT while TOKEN_REVOKED counts as SESSION_REVOKED.
 */
fun String?.toErrorKind(): AccountErrorKind = when (this) {
    "DEVICE_MISMATCH", "DEVICE_NOT_REGISTERED", "DEVICE_ALREADY_BOUND" -> AccountErrorKind.DEVICE_MISMATCH
    "ACCOUNT_DISABLED" -> AccountErrorKind.ACCOUNT_DISABLED
    "SUBSCRIPTION_EXPIRED" -> AccountErrorKind.SUBSCRIPTION_EXPIRED
    "TOKEN_REVOKED", "USER_NOT_FOUND", "INVALID_REFRESH_TOKEN", "UNAUTHORIZED" -> AccountErrorKind.SESSION_REVOKED
    "NETWORK_ERROR", "TIMEOUT", "SERVER_ERROR", "RATE_LIMITED", "TOKEN_EXPIRED" -> AccountErrorKind.TRANSIENT
    else -> AccountErrorKind.OTHER
}
