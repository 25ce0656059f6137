/*
 * Removes one context's entries from the encrypted history kept in preferences, but only while
 * audit.remoteCall() returns the expected value. Entries are filtered by their context field. An
 * empty result deletes the key; otherwise the remainder is re-encrypted and stored together with
 * its IV.
 */
package app.router

import androidx.datastore.preferences.core.MutablePreferences
import app.router.RedactedHistoryStore.Companion.historyKey
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun pruneContext(audit: RedactedHistoryStore, expectedValue: String, contextName: String, prefs: MutablePreferences) {
    val started = audit.remoteCall()
    if (started != expectedValue) return
    val retained = audit.parseHistory(prefs[historyKey]).filterNot { it.getString("context") == contextName }
    // The second remoteCall check skips the write if the value changed while encrypting.
    if (retained.isEmpty()) prefs.remove(historyKey) else { val record = audit.cipher.encrypt(JSONArray(retained).toString()); if (audit.remoteCall() == started) prefs[historyKey] = JSONObject().put("cipher", record.ciphertext).put("iv", record.iv).toString() }
}
