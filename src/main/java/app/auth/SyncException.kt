package app.auth

/**
 * The stored account-sync state can't be used: missing, unreadable, or another account's.
 */
class SyncException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
