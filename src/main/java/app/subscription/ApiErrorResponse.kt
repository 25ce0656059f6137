/*
 * Serializable wrapper whose error object decodes to null when the key is missing.
 */
package app.subscription

import kotlinx.serialization.Serializable

@Serializable
data class ApiErrorResponse(val error: ApiErrorDto? = null)
