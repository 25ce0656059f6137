package app.subscription

import kotlinx.serialization.Serializable

/**
 * Only code is required; labels and holders come per language.
 */
@Serializable
data class PaymentMethodDto(
    val code: String,
    val label_ar: String? = null,
    val label_en: String? = null,
    val account: String? = null,
    val holder_ar: String? = null,
    val holder_en: String? = null
)
