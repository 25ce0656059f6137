package app.auth

import kotlinx.serialization.Serializable

/**
 * Only message may be absent; success and data must be present to decode.
 */
@Serializable
data class AuthSuccessResponse(
    val success: Boolean,
    val message: String? = null,
    val data: AuthData
)
