/*
 * Holds the user id, token, refresh token and user record, read from snake_case keys such as
 * user_id.
 */
package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthData(
    @SerialName("user_id") @JvmField val userId: String,
    @JvmField val token: String,
    @SerialName("refresh_token") @JvmField val refreshToken: String,
    @JvmField val user: UserData
)
