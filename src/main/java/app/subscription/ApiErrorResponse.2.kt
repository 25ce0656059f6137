package app.subscription

import kotlinx.serialization.Serializable

/**
 * An error body without an error object still decodes, giving null.
 */
@Serializable
data class ApiErrorResponse(val error: ApiErrorDto? = null)
