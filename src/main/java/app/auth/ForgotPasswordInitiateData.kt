package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Questions default to an empty list when the server leaves them out.
 */
@Serializable
data class ForgotPasswordInitiateData(
    @SerialName("reset_token") val reset_token: String,
    @SerialName("expires_in") val expires_in: Int,
    val questions: List<SecurityQuestionDto> = emptyList(),
)
