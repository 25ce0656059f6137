package app.auth

import kotlinx.serialization.Serializable

/**
 * First password-reset step: the phone number of the account.
 */
@Serializable
data class ForgotPasswordInitiateRequest(
    val phone: String,
)
