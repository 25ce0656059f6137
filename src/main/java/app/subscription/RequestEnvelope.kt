/*
 * Wraps a subscription request; created is false when the JSON omits it.
 */
package app.subscription

import kotlinx.serialization.Serializable

@Serializable
data class RequestEnvelope(
    val request: SubscriptionRequestDto,
    val created: Boolean = false
)
