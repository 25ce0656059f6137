/*
 * Describes a card operation and turns it into a string that fits in a route and back. encode
 * writes JSON with LedgerPrefillSerializer and then URL-safe Base64 without padding. decode
 * reverses both steps and returns null on any failure. The two enums carry fixed SerialName
 * values, so their serialized names do not follow the Kotlin class names.
 */
package app.ui.customers

import java.util.Base64
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** The kind of card operation a ledger prefill records. */
@Serializable
@SerialName("com.galnemex.mikrotik.ui.customers.PrefillAction")
enum class LedgerEntryKind { CARD_CREATE, CARD_RENEW }

/** The router user backend a card operation ran on. */
@Serializable
@SerialName("com.galnemex.mikrotik.ui.customers.PrefillBackend")
enum class PrefillBackend { HOTSPOT, USER_MANAGER_V6, USER_MANAGER_V7 }

/**
 * A card operation handed to the customer ledger (route argument ledgerPrefill of
 * customer_management), so the charge can be recorded against a customer.
 */
@Serializable(with = LedgerPrefillSerializer::class)
data class LedgerPrefill(
    val schemaVersion: Int = 1,
    val sourceOperationId: String,
    val username: String,
    val profileName: String = "",
    val routerKey: String = "",
    val routerLabel: String = "",
    val backend: PrefillBackend,
    val action: LedgerEntryKind,
    val occurredAt: Long = System.currentTimeMillis(),
    val amountMinor: Long? = null,
    val currencyLabel: String? = null,
    val currencyScale: Int? = null,
) {
    companion object {
        /**
         * ignoreUnknownKeys lets decode accept JSON that has extra fields instead of failing on
         * them.
         */
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Lists one serializer per property in constructor order. Index 6 is backend, 7 is action
         * and 8 is the non-null occurredAt. The last three are nullable to match amountMinor,
         * currencyLabel and currencyScale.
         */
        fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Int.serializer(), String.serializer(), String.serializer(), String.serializer(),
            String.serializer(), String.serializer(), PrefillBackend.serializer(), LedgerEntryKind.serializer(),
            Long.serializer(), Long.serializer().nullable, String.serializer().nullable, Int.serializer().nullable,
        )

        /** URL-safe Base64 of the JSON form, without padding, so it can sit in the route query. */
        fun encode(prefill: LedgerPrefill): String =
            Base64.getUrlEncoder().withoutPadding().encodeToString(
                json.encodeToString(LedgerPrefillSerializer, prefill).toByteArray(Charsets.UTF_8)
            )

        /** Null for a missing, oversized or unreadable argument. */
        fun decode(encoded: String?): LedgerPrefill? = encoded?.let {
            // getOrNull turns every failure from the length check, the Base64 step or the JSON
            // step into null.
            runCatching {
                // An empty argument, or one longer than 8192 characters, fails here before any
                // decoding. For example, a 9000-character argument yields null.
                require(it.length in 1..8192)
                // Java's URL-safe decoder accepts the unpadded text that encode produces. A
                // character outside the Base64 URL alphabet throws, and that ends as null.
                json.decodeFromString(LedgerPrefillSerializer, String(Base64.getUrlDecoder().decode(it), Charsets.UTF_8))
            }.getOrNull()
        }
    }
}
