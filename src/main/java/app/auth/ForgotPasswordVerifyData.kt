package app.auth

import kotlinx.serialization.Serializable

/**
 * The expires_in name comes from the wire format; its unit is not set by this class.
 */
@Serializable
data class ForgotPasswordVerifyData(
    val verified_token: String,
    val expires_in: Int
)
