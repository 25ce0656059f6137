/*
 * Decodes a receipt upload reply: a success flag plus its data envelope.
 */
package app.subscription

import kotlinx.serialization.Serializable

@Serializable
data class ReceiptUploadResponse(
    val success: Boolean,
    val data: ReceiptUploadEnvelope
)
