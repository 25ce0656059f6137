package app.auth

import kotlinx.serialization.Serializable

/**
 * Both valid and user are required; a missing one fails decoding.
 */
@Serializable
data class VerifyData(
    val valid: Boolean,
    val user: UserData
)
