package app.auth

import kotlinx.serialization.Serializable

/**
 * Both fields lack defaults and must be present in the response.
 */
@Serializable
internal data class ForgotPasswordVerifyResponse(
    val success: Boolean,
    val data: ForgotPasswordVerifyData
)
