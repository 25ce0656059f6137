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
}
