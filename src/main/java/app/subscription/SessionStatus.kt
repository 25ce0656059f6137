package app.subscription

/**
 * Whether the billing server accepts the stored token.
 */
sealed class SessionStatus {
    data object Valid : SessionStatus()

    data object Expired : SessionStatus()

    data class Failed(val message: String) : SessionStatus()
}
