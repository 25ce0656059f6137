package app.auth

/**
 * Success result carrying a message.
 */
data class SuccessState(
    val message: String
) : AuthBase()
