/*
 * Serializable forgot-password start response: a success flag and its data payload.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordInitiateResponse(
    @JvmField val success: Boolean,
    @JvmField val data: ForgotPasswordInitiateData
)
