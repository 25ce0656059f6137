package app.auth

import kotlinx.serialization.Serializable

/**
 * Only success is required; error and message default to null.
 */
@Serializable
data class ErrorResponse(
    val success: Boolean,
    val error: ErrorData? = null,
    val message: String? = null
)
