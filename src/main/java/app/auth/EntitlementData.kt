package app.auth

import kotlinx.serialization.Serializable

@Serializable
data class EntitlementData(
    val tier: String = "free",
    val pro: Boolean = false,
    val free: Boolean = true,
    val trial_eligible: Boolean = false,
    val trial_started_at: String? = null,
    val trial_ends_at: String? = null,
    val expires_at: String? = null
)
