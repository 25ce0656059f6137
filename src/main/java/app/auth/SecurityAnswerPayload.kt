package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One answer of the password-reset check, sent with the id of the question it answers.
 */
@Serializable
data class SecurityAnswerPayload(
    @SerialName("question_id") @JvmField val questionId: Int,
    @JvmField val answer: String,
)
