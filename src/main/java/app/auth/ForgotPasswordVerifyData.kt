package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The expiresIn name comes from the wire format; its unit is not set by this class.
 */
@Serializable
data class ForgotPasswordVerifyData(
    @SerialName("verified_token") @JvmField val verifiedToken: String,
    @SerialName("expires_in") @JvmField val expiresIn: Int
)
