package app.auth

/**
 * Success result carrying a message.
 */
data class Success(
    val message: String
) : AuthBase()
