package app.auth

/**
 * Outcome of the interceptor's shared token refresh: [TokenSuccess] with the token to retry with,
 * [InvalidSession] when the stored session can't be refreshed, or [RetryableFailure].
 */
sealed interface AuthResult

/** A transient failure: the stored tokens stay as they are. */
data object RetryableFailure : AuthResult
