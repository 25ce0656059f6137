/*
 * Holds a password-reset token, an expires_in value and security questions; questions default to
 * empty.
 */
package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordInitiateData(
    @SerialName("reset_token") @JvmField val resetToken: String,
    @SerialName("expires_in") @JvmField val expiresIn: Int,
    @JvmField val questions: List<SecurityQuestionDto> = emptyList(),
)
