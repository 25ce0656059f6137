/*
 * A LoginResult failure carrying a message and an optional code.
 */
package app.auth

data class ErrorState(
    val code: String?,
    val message: String
) : LoginResult()
