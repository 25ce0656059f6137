/*
 * A RefreshResponse case carrying a failure code and its message.
 */
package app.auth

data class RefreshError(val code: String, val message: String) : RefreshResponse()
