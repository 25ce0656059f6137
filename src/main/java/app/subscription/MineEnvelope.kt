/*
 * Serializable list of subscription requests; an absent requests key yields an empty list.
 */
package app.subscription

import kotlinx.serialization.Serializable

@Serializable
data class MineEnvelope(
    val requests: List<SubscriptionRequestDto> = emptyList(),
)
