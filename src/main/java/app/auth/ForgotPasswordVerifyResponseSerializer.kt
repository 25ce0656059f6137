package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire shape of the password reset verification reply; both fields are required when decoding.
 */
@Serializable
@SerialName("com.galnemex.mikrotik.data.auth.ForgotPasswordVerifyResponse")
data class ForgotPasswordVerifyResponse(
    @SerialName("success")
    val success: Boolean,

    @SerialName("data")
    val `data`: ForgotPasswordVerifyData,
)
