package app.auth

import kotlinx.serialization.Serializable

/**
 * Property names are the wire keys, so reset_token stays snake_case on purpose.
 */
@Serializable
data class ForgotPasswordVerifyRequest(
    val reset_token: String,
    val answers: List<SecurityAnswerPayload>
)
