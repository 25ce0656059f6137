package app.support

/**
 * origin defaults to the auth endpoint when none is given.
 */
data class SupportSession(val userId: String, val token: String, val origin: String = "https://auth.support.example/api/auth/")
