/*
 * Deserialized plan entitlement; each field absent from the input defaults to a free, non-pro tier
 * with no trial eligibility and no dates.
 */
package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EntitlementData(
    val tier: String = "free",
    val pro: Boolean = false,
    val free: Boolean = true,
    @SerialName("trial_eligible") val trialEligible: Boolean = false,
    @SerialName("trial_started_at") val trialStartedAt: String? = null,
    @SerialName("trial_ends_at") val trialEndsAt: String? = null,
    @SerialName("expires_at") val expiresAt: String? = null
)
