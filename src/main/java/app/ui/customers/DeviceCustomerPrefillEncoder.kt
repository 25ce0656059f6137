package app.ui.customers

import java.util.Base64
import kotlinx.serialization.json.Json

object DeviceCustomerPrefillEncoder {
    /**
     * encodeDefaults keeps empty fields in the output; ignoreUnknownKeys lets a reader accept
     * extra keys.
     */
    val json = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
    }

    fun encode(prefill: DeviceCustomerPrefill): String {
        // URL-safe Base64 without padding, so the result can sit in a route or query string
        // without escaping.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(
            json.encodeToString(DeviceCustomerPrefill.serializer(), prefill).toByteArray(Charsets.UTF_8)
        )
    }

    /**
     * Reverses encode. Input that is empty, longer than 8192 characters or unreadable gives null,
     * so the device form still opens, with no prefill.
     */
    fun decode(encoded: String?): DeviceCustomerPrefill? = encoded?.let {
        runCatching {
            require(it.length in 1..8192)
            json.decodeFromString(DeviceCustomerPrefill.serializer(), String(Base64.getUrlDecoder().decode(it), Charsets.UTF_8))
        }.getOrNull()
    }
}
