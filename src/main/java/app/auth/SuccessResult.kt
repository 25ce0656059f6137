package app.auth

/**
 * Successful auth outcome carrying the access token and the refresh token.
 */
data class Success(val token: String, val refreshToken: String) : AuthBaseB()
