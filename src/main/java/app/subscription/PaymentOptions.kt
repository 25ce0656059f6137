/*
 * Holds local support contacts and payment methods and merges them into the plan data from the
 * server. withDefaultPaymentMethods lets a local method replace a server method with the same code
 * and appends local methods the server lacks. It also drops plans whose code is in planPeriods,
 * keeps one plan per code and always sets the local contacts. buildWhatsAppUrl turns a
 * '+'-prefixed display number into a wa.me link.
 */
package app.subscription

object PaymentOptions {
    val whatsAppNumbers: List<String> = listOf("+967700000001", "+967700000002", "+967700000003")
    val supportContacts = ContactsDto(whatsAppNumbers)
    val defaultPaymentMethods = listOf(
        PaymentMethodDto("internal_transfer", "حوالة داخلية", "Internal Transfer", null, "كريم ناصر الحداد", "كريم ناصر الحداد"),
        PaymentMethodDto("western_union", "ويسترن يونيون", "Western Union", null, "Karim Nasser Alhaddad", "Karim Nasser Alhaddad"),
    )

    fun withDefaultPaymentMethods(data: PlansData): PlansData {
        // Server methods are replaced by the local default with the same code; missing defaults are appended.
        val defaultsByCode = defaultPaymentMethods.associateBy { it.code }
        val remotePaymentMethods = data.paymentMethods.map { method ->
            defaultsByCode[method.code] ?: method
        }
        val paymentMethods = remotePaymentMethods + defaultPaymentMethods.filter { method ->
            remotePaymentMethods.none { it.code == method.code }
        }
        // distinctBy keeps the first plan of each code, so codes m1, y3, m1 end up as just m1.
        return data.copy(
            paymentMethods = paymentMethods,
            plans = data.plans.asSequence()
                .filterNot { it.code in planPeriods }
                .distinctBy { it.code }
                .toList(),
            contacts = supportContacts,
        )
    }

    fun buildWhatsAppUrl(displayNumber: String): String {
        val normalized = displayNumber.trim()
        require(normalized.startsWith("+")) {
            "WhatsApp display number must include international '+' prefix"
        }
        val digits = normalized.filter(Char::isDigit)
        require(digits.isNotEmpty()) { "WhatsApp number must contain digits" }
        return "https://wa.me/$digits"
    }

    val planPeriods = setOf("y3", "lifetime")
}
