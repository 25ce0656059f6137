package app.auth

/**
 * Outcome of a token refresh at /refresh: [RefreshSuccess] with the new pair, or [RefreshError].
 */
sealed class RefreshResponse
