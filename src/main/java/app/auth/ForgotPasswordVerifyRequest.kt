package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property names are the wire keys, so resetToken stays snake_case on purpose.
 */
@Serializable
data class ForgotPasswordVerifyRequest(
    @SerialName("reset_token") val resetToken: String,
    val answers: List<SecurityAnswerPayload>
)
