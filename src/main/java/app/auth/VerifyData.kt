/*
 * Serializable verification result: a validity flag and a required UserData.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
data class VerifyData(
    @JvmField val valid: Boolean,
    @JvmField val user: UserData
)
