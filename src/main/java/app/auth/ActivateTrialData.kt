package app.auth

import kotlinx.serialization.Serializable

/**
 * Carries the activation result together with the updated user record.
 */
@Serializable
data class ActivateTrialData(
    val activated: Boolean,
    val user: UserData
)
