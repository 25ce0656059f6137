/*
 * Request body for a phone change, where new_phone and password are required and reason may be
 * omitted.
 */
package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangePhoneAccountRequest(
  @SerialName("new_phone") val newPhone: String,
  val password: String,
  val reason: String? = null,
)
