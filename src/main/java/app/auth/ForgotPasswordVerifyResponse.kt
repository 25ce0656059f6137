/*
 * Internal serializable reply whose success flag and verify data are both required, since neither
 * has a default.
 */
package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnemex.mikrotik.data.auth.ForgotPasswordVerifyResponse")
internal data class ForgotPasswordVerifyResponse(
    @JvmField val success: Boolean,
    @JvmField val data: ForgotPasswordVerifyData
)
