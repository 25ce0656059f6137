/*
 * A serializable error reply: a success flag with an optional error and message.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    @JvmField val success: Boolean,
    @JvmField val error: ErrorData? = null,
    @JvmField val message: String? = null
)
