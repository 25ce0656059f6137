/*
 * Describes a plan decoded from JSON: code, days, SAR price, and an optional USD price and labels.
 */
package app.subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlanDto(
    val code: String,
    val days: Int,
    val sar: Double,
    val usd: Double? = null,
    @SerialName("label_ar") val labelAr: String? = null,
    @SerialName("label_en") val labelEn: String? = null,
)
