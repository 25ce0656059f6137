package app.auth

import kotlinx.serialization.Serializable

/** Generic `{ success, message }` response. */
@Serializable
data class MessageResponse(
    @JvmField val success: Boolean,
    @JvmField val message: String? = null
)
