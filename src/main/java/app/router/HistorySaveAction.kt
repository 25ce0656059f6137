/*
 * Appends one report entry to the encrypted history in preferences, but only while the
 * repository's token still matches the expected one. The history is grouped by context, capped,
 * encrypted and written back as a cipher and iv JSON object.
 */
package app.router

import androidx.datastore.preferences.core.MutablePreferences
import diagnostics.DeepReport
import org.json.JSONArray
import org.json.JSONObject

class HistorySaveAction(
    val repository: RedactedHistoryStore,
    val expectedToken: String,
    val capacity: String,
    val report: DeepReport,
    val lane: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        val token = repository.remoteCall()
        // A changed token returns before anything is read or written.
        if (token != expectedToken) return
        val entry = JSONObject()
            .put("context", capacity)
            .put("time", report.capturedAtEpochMs)
            .put("text", lane)
        // Keeps the 8 contexts whose newest entry is most recent; with nine contexts, the one with
        // the oldest latest time is dropped.
        val bucketed = (repository.parseHistory(preferences[RedactedHistoryStore.historyKey]) + listOf(entry))
            .groupBy { it.getString("context") }
            .entries
            .sortedByDescending { entry -> entry.value.maxOf { it.optLong("time", 0L) } }
            .take(8)
        val capped = bucketed
            .flatMap { entry: Map.Entry<String, List<JSONObject>> ->
                val entries: List<JSONObject> = entry.value
                // Each kept context keeps only its 5 newest entries, so at most 40 entries are
                // stored.
                entries.sortedByDescending { it.optLong("time", 0L) }.take(5)
            }
        val encrypted = repository.cipher.encrypt(JSONArray(capped).toString())
        // Only store when the token is still the same after encrypting.
        val after = repository.remoteCall()
        if (after != expectedToken) return
        preferences[RedactedHistoryStore.historyKey] = JSONObject()
            .put("cipher", encrypted.ciphertext)
            .put("iv", encrypted.iv)
            .toString()
    }
}
