/*
 * Decodes a create-request reply: a success flag and its request envelope.
 */
package app.subscription

import kotlinx.serialization.Serializable

@Serializable
internal data class CreateRequestResponse(
    val success: Boolean,
    val data: RequestEnvelope,
)
