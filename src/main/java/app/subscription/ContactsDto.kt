/*
 * Models support contact details decoded from JSON: an optional email, a whatsapp list, and Arabic
 * and English footer texts.
 */
package app.subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a JSON object without a field decodes to null or an empty list for
 * it.
 */
@Serializable
data class ContactsDto(
    val email: String? = null,
    val whatsapp: List<String> = emptyList(),
    @SerialName("footer_ar") val footerAr: String? = null,
    @SerialName("footer_en") val footerEn: String? = null
) {
    /** Contacts with the built-in email address and footer texts. */
    constructor(whatsapp: List<String>) : this(
        email = "support@contact.example",
        whatsapp = whatsapp,
        footerAr = "عند التحويل فضلاً يرجى إرفاق السند لأحد هذه الأرقام",
        footerEn = "After transfer, please send the receipt to one of these numbers"
    )
}
