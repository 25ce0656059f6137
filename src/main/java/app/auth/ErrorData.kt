package app.auth

import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so an error object with no fields still decodes.
 */
@Serializable
internal data class ErrorData(
    val code: String = "UNKNOWN_ERROR",
    val message: String? = null
)
