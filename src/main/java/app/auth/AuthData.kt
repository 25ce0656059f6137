package app.auth

import kotlinx.serialization.Serializable

/**
 * Property names match the wire keys directly, so renaming one changes the expected JSON field.
 */
@Serializable
data class AuthData(
    val user_id: String,
    val token: String,
    val refresh_token: String,
    val user: UserData
)
