package app.auth

import kotlinx.serialization.Serializable

/**
 * refresh_token keeps its snake_case name, so the property name is also the JSON key.
 */
@Serializable
public data class RefreshData(
   public val token: String,
   public final val refresh_token: String
)
