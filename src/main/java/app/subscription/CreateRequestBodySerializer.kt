package app.subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Request body: [planCode] + [method] + optional [transferReference]. */
@Serializable
data class CreateRequestBody(
    @SerialName("plan_code") val planCode: String,
    val method: String,
    @SerialName("transfer_reference") val transferReference: String? = null
)
