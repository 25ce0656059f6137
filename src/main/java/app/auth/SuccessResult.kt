/*
 * A RefreshResponse case carrying the access and refresh token pair.
 */
package app.auth

data class RefreshSuccess(val accessToken: String, val refreshToken: String) : RefreshResponse()
