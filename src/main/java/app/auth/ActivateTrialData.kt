/*
 * Serializable trial activation result: whether activation happened, plus the user data.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
data class ActivateTrialData(
    @JvmField val activated: Boolean,
    @JvmField val user: UserData
)
