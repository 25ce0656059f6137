package app.auth

import kotlinx.serialization.Serializable

/**
 * Property names are snake_case so they match the JSON keys with no renaming.
 */
@Serializable
data class ChangePasswordRequest(
    val old_password: String,
    val new_password: String
)
