/*
 * Keeps an encrypted history of report texts in a preferences store, tagged per router. Each entry
 * carries a SHA-256 digest of the active router value joined to a router key, and loading returns
 * only texts with that digest. Reads decrypt the stored JSON and keep entries from the last
 * fourteen days; malformed or oversized data becomes an empty history. Writes run inside
 * dataStore.edit through pruneContext or HistorySaveAction.
 */
package app.router

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.backup.sha256Hex
import app.di.ClientConfig
import app.security.CipherEngine
import app.validation.EncryptedPayload
import diagnostics.DeepReport
import kotlinx.coroutines.flow.first
import org.json.JSONArray
import org.json.JSONObject

class RedactedHistoryStore(
    private val dataStore: DataStore<Preferences>,
    internal val cipher: CipherEngine,
    internal val remoteCall: ClientConfig
) {
    /**
     * Supplies the current time for the age check in parseHistory.
     */
    private val clock: () -> Long = CurrentTimeMillisRef

    suspend fun storeValue(routerKey: String) {
        // With no active router, or a blank one, nothing is edited.
        val router = remoteCall.invoke()?.takeUnless(String::isBlank) ?: return
        val context = router.scopedDigest(routerKey)
        dataStore.edit { pruneContext(this, router, context, it) }
    }

    suspend fun loadHistoryTexts(routerKey: String): List<String> {
        val router = remoteCall.invoke()?.takeUnless(String::isBlank) ?: return emptyList()
        val history = parseHistory(dataStore.data.first()[historyKey])
        // Drop the result when the active router changed while the history was being read
        if (remoteCall.invoke() != router) return emptyList()
        val entries = history.filter {
            it.optString("context") == router.scopedDigest(routerKey)
        }
        // Returns the five newest matching texts, oldest first; an entry without a time sorts as
        // 0.
        return entries
            .sortedBy { it.optLong("time") }
            .takeLast(5)
            .map { it.getString("text") }
    }

    suspend fun saveEntry(report: DeepReport) {
        val router = remoteCall.invoke()?.takeUnless(String::isBlank) ?: return
        val text = report.buildReport()
        // Texts over 16,000 characters are not saved, the same limit parseHistory applies on read.
        if (text.length > 16_000) return
        dataStore.edit(HistorySaveAction(this, router, router.scopedDigest(report.scope.routerKey), report, text))
    }

    internal fun parseHistory(value: String?): List<JSONObject> {
        // A missing value, or one over 1,200,000 characters, counts as an empty history; any parse
        // or decrypt failure below also yields an empty list.
        if (value == null || value.length > 1_200_000) return emptyList()
        return try {
            val stored = JSONObject(value)
            val decrypted = cipher.decrypt(EncryptedPayload(stored.getString("cipher"), stored.getString("iv")))
            val array = JSONArray(decrypted)
            // More than 40 entries discards the whole history, not just the extra entries.
            if (array.length() > 40) return emptyList()
            List(array.length()) { index -> array.getJSONObject(index) }.filter { entry ->
                val timeMs = entry.optLong("time", -1L)
                // An entry is kept if its time is zero or more, not in the future, and at most
                // 1,209,600,000 ms (14 days) old; an entry without a time reads as -1 and is
                // dropped.
                timeMs >= 0L && timeMs <= clock() && clock() - timeMs <= 14 * 24 * 60 * 60_000L &&
                    entry.optString("text").length <= 16_000
            }
        } catch (_: Exception) {
            emptyList()
        }
    }

    /**
     * The NUL separator keeps pairs such as "ab" with "c" and "a" with "bc" from giving the same
     * digest.
     */
    private fun String.scopedDigest(context: String): String = sha256Hex("$this\u0000$context")

    companion object {
        val historyKey = stringPreferencesKey("deep_redacted_history_v1")
    }
}
