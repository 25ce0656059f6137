/*
 * Serializable record of one subscription request, mapping snake_case JSON keys onto camelCase
 * properties through SerialName annotations.
 */
package app.subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the transfer reference, receipt flag and admin note have defaults; every other key must
 * appear in the JSON.
 */
@Serializable
data class SubscriptionRequestDto(
    @SerialName("request_id")
    val requestId: String,
    @SerialName("plan_code")
    val planCode: String,
    val amount: Double,
    val currency: String,
    val method: String,
    @SerialName("transfer_reference")
    val transferReference: String? = null,
    @SerialName("receipt_uploaded")
    val receiptUploaded: Boolean = false,
    val status: String,
    @SerialName("admin_note")
    val adminNote: String? = null,
    @SerialName("created_at")
    val createdAt: String,
)
