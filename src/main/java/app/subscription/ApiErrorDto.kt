/*
 * Serializable error detail whose code stays null when the JSON leaves it out.
 */
package app.subscription

import kotlinx.serialization.Serializable

@Serializable
data class ApiErrorDto(val code: String? = null)
