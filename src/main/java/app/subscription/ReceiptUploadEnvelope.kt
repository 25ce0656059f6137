/*
 * Pairs a receipt upload's state with its subscription request, decoded together.
 */
package app.subscription

import kotlinx.serialization.Serializable

@Serializable
data class ReceiptUploadEnvelope(
    val upload: ReceiptUploadDto,
    val request: SubscriptionRequestDto
)
