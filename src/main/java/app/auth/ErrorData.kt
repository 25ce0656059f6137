/*
 * Serializable error body; a missing code decodes as UNKNOWN_ERROR, and a missing message as null.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
data class ErrorData(
    @JvmField val code: String = "UNKNOWN_ERROR",
    @JvmField val message: String? = null
)
