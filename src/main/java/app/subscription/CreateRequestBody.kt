package app.subscription

import kotlinx.serialization.Serializable

/**
 * Property names are snake_case so the JSON keys come out as the API spells them.
 * transfer_reference is optional and defaults to null.
 */
@Serializable
internal data class CreateRequestBody(
    val plan_code: String,
    val method: String,
    val transfer_reference: String? = null,
)
