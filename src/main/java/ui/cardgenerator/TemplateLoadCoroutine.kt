/*
 * Builds a sample card preview for a template and opens the customer device view from a Base64
 * JSON prefill argument.
 */
package ui.cardgenerator

import android.content.Context
import app.export.ApiClient
import com.galnemex.mikrotik.data.model.CardTemplate
import app.ui.customers.CustomerViewModel
import app.ui.customers.DeviceCustomerPrefill
import app.ui.customers.DeviceCustomerPrefillEncoder
import java.util.Base64

/**
 * Any exception, including from the client, turns into a null result with no preview.
 */
private suspend fun loadSampleTemplate(
    context: Context,
    template: CardTemplate,
    english: Boolean,
): ByteArray? =
    try {
        val apiClient = ApiClient(context)
        val sampleCard = CardSamples.longSampleCard(template, english)
        apiClient.fetchSample(template, sampleCard, 800)
    } catch (e: Exception) {
        // A failed sample render leaves no preview.
        null
    }

private fun showDevicesFromArgs(
    flag: Boolean,
    arg1: String?,
    customerViewModel: CustomerViewModel,
) {
    // Nothing happens unless flag is set.
    if (!flag) return
    val prefill =
        arg1?.let { encoded ->
            runCatching {
                // Empty or over-8192-character input, bad URL-safe Base64 or bad JSON all make
                // runCatching yield a null prefill.
                require(encoded.length in 1..8192)
                val bytes = Base64.getUrlDecoder().decode(encoded)
                DeviceCustomerPrefillEncoder.json.decodeFromString(
                    DeviceCustomerPrefill.serializer(),
                    String(bytes, Charsets.UTF_8),
                )
            }.getOrNull()
        }
    // The device view still opens when arg1 is null or cannot be decoded, with a null prefill.
    customerViewModel.showDevices(prefill)
}
