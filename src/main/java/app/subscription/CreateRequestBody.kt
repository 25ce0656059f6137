package app.subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys are snake_case as the API spells them. transfer_reference is optional and
 * defaults to null.
 */
@Serializable
internal data class CreateRequestBody(
    @SerialName("plan_code") val planCode: String,
    val method: String,
    @SerialName("transfer_reference") val transferReference: String? = null,
)
