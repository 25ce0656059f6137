package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Last password-reset step: the token the answer check returned and the new password.
 */
@Serializable
data class ForgotPasswordResetRequest(
    @SerialName("verified_token") val verifiedToken: String,
    @SerialName("new_password") val newPassword: String,
)
