package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * refreshToken keeps its snake_case name, so the property name is also the JSON key.
 */
@Serializable
public data class RefreshData(
   @JvmField public val token: String,
   @SerialName("refresh_token") @JvmField public final val refreshToken: String
)
