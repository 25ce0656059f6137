package app.subscription

import kotlinx.serialization.Serializable

@Serializable
data class ContactsDto(
    val email: String? = null,
    val whatsapp: List<String> = emptyList(),
    val footer_ar: String? = null,
    val footer_en: String? = null
) {
    /** Contacts with the built-in email address and footer texts. */
    constructor(whatsapp: List<String>) : this(
        email = "support@contact.example",
        whatsapp = whatsapp,
        footer_ar = "عند التحويل فضلاً يرجى إرفاق السند لأحد هذه الأرقام",
        footer_en = "After transfer, please send the receipt to one of these numbers"
    )
}
