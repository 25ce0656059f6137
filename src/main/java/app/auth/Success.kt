/*
 * A LoginResult outcome holding the user id, both tokens and user data.
 */
package app.auth

data class Success(
    val userId: String,
    val token: String,
    val refreshToken: String,
    val user: UserData,
) : LoginResult()
