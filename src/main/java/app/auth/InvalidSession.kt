/*
 * An AuthResult carrying an access token and an optional refresh token.
 */
package app.auth

data class InvalidSession(
    val accessToken: String,
    val refreshToken: String?,
) : AuthResult
