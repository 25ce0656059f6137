package app.subscription

import kotlinx.serialization.Serializable

/**
 * Only code, days and sar are required; the other fields fall back to null when absent from the
 * JSON.
 */
@Serializable
data class PlanDto(
    val code: String,
    val days: Int,
    val sar: Double,
    val usd: Double? = null,
    val label_ar: String? = null,
    val label_en: String? = null,
)
