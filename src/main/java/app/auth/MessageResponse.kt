package app.auth

import kotlinx.serialization.Serializable

/** Generic `{ success, message }` response. */
@Serializable
data class MessageResponse(
    val success: Boolean,
    val message: String? = null
)
