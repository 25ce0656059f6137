/*
 * One payment method as serialized JSON: a required code plus optional Arabic and English labels,
 * account and holder names, each null when absent.
 */
package app.subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodDto(
    val code: String,
    @SerialName("label_ar") val labelAr: String? = null,
    @SerialName("label_en") val labelEn: String? = null,
    val account: String? = null,
    @SerialName("holder_ar") val holderAr: String? = null,
    @SerialName("holder_en") val holderEn: String? = null
)
