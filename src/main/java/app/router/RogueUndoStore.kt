/*
 * Keeps one encrypted undo record for each account and router pair in a preferences DataStore,
 * either a monitor change built from alert snapshots or a quarantine. recordUndo turns the record
 * into JSON, encrypts it with CipherEngine and writes it under a key hashed from the account and
 * router key. loadUndo reads that key, decrypts the payload and rebuilds the record, and saveUndo
 * deletes the entry. Each public method reads the account from ClientConfig first, so with no
 * account set nothing is written, read or removed. Writing again for the same pair replaces the
 * earlier record.
 */
package app.router

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.di.ClientConfig
import app.mikrotik.operation.OperationScope
import app.validation.EncryptedPayload
import app.security.CipherEngine
import kotlinx.coroutines.flow.first
import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest

class RogueUndoStore(
        private val store: DataStore<Preferences>,
        private val cipher: CipherEngine,
        private val verifier: ClientConfig,
) {
    /**
     * Returns false without writing when no account is configured. Otherwise it returns true, or
     * throws IllegalStateException from one of the checks below.
     */
    suspend fun recordUndo(record: ConnectionInfo): Boolean {
        val account = readAccount() ?: return false
        // The account and router are also stored inside the encrypted JSON, so loadUndo can reject
        // a payload that does not match the key it was found under.
        val json = JSONObject().put("account", account).put("router", record.scope.routerKey)
                .put("interface", record.interfaceName)
        // A null before snapshot is stored as JSON null, and optJSONObject turns it back into null
        // on load.
        when (record) {
            is Monitor ->
                    json.put("kind", "monitor")
                            .put(
                                    "before",
                                    record.before?.let(Companion::snapshotToJson) ?: JSONObject.NULL,
                            ).put("applied", snapshotToJson(record.applied))
            is ConnectionInfo.Quarantine ->
                    json.put("kind", "quarantine")
                            .put("ids", JSONArray(record.ids))
                            .put("comments", JSONArray(record.comments))
                            .put("mac", record.mac)
        }
        val plain = json.toString()
        val payload = cipher.encrypt(plain)
        // Decrypts the new payload and requires the exact plaintext back before anything is
        // written, so a record that cannot be read back is never stored.
        check(cipher.decrypt(payload) == plain)
        // The account is read again before and after the write, and check throws
        // IllegalStateException if it changed while encrypting or saving.
        check(checkAccount(account))
        // Only the ciphertext and IV reach storage, wrapped in a small JSON object that loadUndo
        // unpacks.
        val stored = JSONObject().put("cipher", payload.ciphertext).put("iv", payload.iv).toString()
        store.edit { it[undoKey(account, record.scope.routerKey)] = stored }
        check(checkAccount(account))
        return true
    }

    /**
     * Removes the entry for this router under the current account and reads nothing else from the
     * record. It does nothing when no account is set.
     */
    suspend fun saveUndo(record: ConnectionInfo) {
        val account = readAccount() ?: return
        store.edit { it.remove(undoKey(account, record.scope.routerKey)) }
    }

    /**
     * Returns null when no account is set, nothing is stored, the decrypted account or router
     * differs, the interface is blank, or the kind is unknown. Malformed JSON or a missing
     * required field throws a JSONException instead.
     */
    suspend fun loadUndo(scope: OperationScope): ConnectionInfo? {
        val account = readAccount() ?: return null
        val stored =
                store.data.first()[undoKey(account, scope.routerKey)] ?: return null
        val payload = JSONObject(stored)
        val encrypted =
                EncryptedPayload(
                        payload.getString("cipher"),
                        payload.getString("iv"),
                )
        val json = JSONObject(cipher.decrypt(encrypted))
        check(checkAccount(account))
        if (json.optString("account") != account || json.optString("router") != scope.routerKey) {
            return null
        }
        val interfaceName = json.optString("interface")
        if (interfaceName.isBlank()) return null
        return when (json.optString("kind")) {
            "monitor" ->
                    Monitor(
                            scope = scope,
                            interfaceName = interfaceName,
                            before = json.optJSONObject("before")?.let(Companion::parseSnapshot),
                            applied = parseSnapshot(json.getJSONObject("applied")),
                    )
            "quarantine" ->
                    ConnectionInfo.Quarantine(
                            scope = scope,
                            interfaceName = interfaceName,
                            ids = parseStringList(json.getJSONArray("ids")),
                            comments = parseStringList(json.getJSONArray("comments")),
                            mac = json.getString("mac"),
                    )
            else -> null
        }
    }

    /**
     * Trims the configured account and treats a blank value as absent, so "  " gives null.
     */
    private suspend fun readAccount(): String? =
            verifier.invoke()?.trim()?.takeIf { it.isNotBlank() }

    /**
     * Uses the same trimming, so a value that differs only in surrounding whitespace still counts
     * as the same account.
     */
    private suspend fun checkAccount(account: String): Boolean =
            verifier.invoke()?.trim() == account

    private companion object {
        private fun snapshotToJson(value: RogueDhcpAlertSnapshot) = JSONObject()
                .put("id", value.id)
                .put("interface", value.interfaceName)
                .put("valid", value.validServer)
                .put("unknown", value.unknownServer)
                .put("timeout", value.alertTimeout)
                .put("onAlert", value.onAlert)
                .put("disabled", value.disabled)

        /**
         * valid, unknown and onAlert use optString, so missing values load as empty strings, while
         * id, interface, timeout and disabled must be present.
         */
        private fun parseSnapshot(json: JSONObject) =
                RogueDhcpAlertSnapshot(
                        json.getString("id"),
                        json.getString("interface"),
                        json.optString("valid"),
                        json.optString("unknown"),
                        json.getString("timeout"),
                        json.optString("onAlert"),
                        json.getBoolean("disabled"),
                )

        /**
         * Drops blank entries, so a stored array such as ["a", "", "b"] loads as ["a", "b"].
         */
        private fun parseStringList(array: JSONArray): List<String> =
                buildList {
                    for (i in 0 until array.length()) {
                        array.optString(i).takeIf { it.isNotBlank() }?.let(::add)
                    }
                }

        /**
         * Hashes the JSON form of the account and router with SHA-256. The 32 digest bytes become
         * 64 lowercase hex characters after the prefix, so the key name never contains the raw
         * account.
         */
        private fun undoKey(account: String, router: String): Preferences.Key<String> {
            val digest =
                    MessageDigest.getInstance("SHA-256")
                            .digest(
                                    JSONObject()
                                            .put("account", account)
                                            .put("router", router)
                                            .toString()
                                            .toByteArray(),
                            )
            return stringPreferencesKey(
                    "rogue_dhcp_undo_" + digest.joinToString("") { "%02x".format(it) },
            )
        }
    }
}
