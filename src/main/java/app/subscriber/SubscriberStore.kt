/*
 * Keeps one encrypted undo record per account and subscriber row in a preferences DataStore.
 * persist encrypts the row's pre-change state and writes it under the hashed key from undoKey.
 * load decrypts that record and returns an undo only while the stored identity, name, profile and
 * expected disabled state still match the row. save removes the entry. Each call resolves the
 * current account first.
 */
package app.subscriber

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import app.security.CipherEngine
import app.validation.EncryptedPayload
import kotlinx.coroutines.flow.first
import org.json.JSONObject
import java.security.MessageDigest

class SubscriberStore(
    val store: DataStore<Preferences>,
    val cipher: CipherEngine,
    val currentAccount: suspend () -> String?
) {
    // The preference key is a SHA-256 hash of the account and the row's identity.
    fun undoKey(account: String, row: SubscriberSummary): Preferences.Key<String> {
        val digest = MessageDigest.getInstance("SHA-256").digest(
            JSONObject().put("account", account).put("router", row.identity.routerKey).run {
                put("source", row.identity.source.name).apply {
                    // For stable UM6 rows the name replaces the id in the hashed JSON. A change to
                    // any hashed field gives a new key, so earlier entries are no longer found.
                    if (hasStableUm6Identity(row)) put("customer", row.identity.customer).put("name", row.name)
                    else put("customer", row.identity.customer).put("id", row.identity.id)
                }
            }.toString().toByteArray(Charsets.UTF_8)
        )
        // Each of the 32 digest bytes becomes two hex digits, so the key is the prefix plus 64
        // characters.
        return stringPreferencesKey("subscriber_undo_" + digest.joinToString("") { byte -> "%02x".format(byte) })
    }

    /**
     * This is true only for UM6 rows with a non-blank customer and name. It decides which fields
     * undoKey hashes and which rule load matches by.
     */
    fun hasStableUm6Identity(row: SubscriberSummary): Boolean =
        row.identity.source == DiagnosisSource.UM6 &&
            !row.identity.customer.isNullOrBlank() &&
            !row.name.isBlank()

    /**
     * Throws IllegalArgumentException when the provider gives null or a blank string.
     */
    suspend fun currentAccount(): String =
        requireNotNull(currentAccount.invoke()?.takeIf(String::isNotBlank))

    suspend fun save(undo: SubscriberUndo) {
        val account = currentAccount()
        // Deletes the entry keyed by undo.before and writes nothing.
        store.edit { prefs -> prefs.remove(undoKey(account, undo.before)) }
    }

    suspend fun load(row: SubscriberSummary): SubscriberUndo? {
        val account = currentAccount()
        // Returns null when there is no entry for this account and row.
        val encoded = store.data.first()[undoKey(account, row)] ?: return null
        val envelope = JSONObject(encoded)
        val plaintext = cipher.decrypt(
            EncryptedPayload(
                envelope.getString("cipher"),
                envelope.getString("iv")
            )
        )
        val value = JSONObject(plaintext)
        // Reading the account again after decryption makes load throw if the account switched
        // meanwhile.
        check(currentAccount.invoke() == account)
        check(value.getString("account") == account)
        check(value.getString("router") == row.identity.routerKey)
        check(value.getString("source") == row.identity.source.name)
        val storedCustomer = value.takeIf { it.has("customer") && !it.isNull("customer") }
            ?.getString("customer")
        // The flag written by persist picks the rule: stable entries match on customer and name,
        // others on id and customer.
        val matches = if (value.optBoolean("stableUm6Identity", false)) {
            row.identity.source == DiagnosisSource.UM6 &&
                hasStableUm6Identity(row) &&
                storedCustomer == row.identity.customer &&
                value.getString("name") == row.name
        } else {
            // A missing or blank stored id becomes null, so it matches only a row whose id is
            // null.
            value.optString("id").takeIf(String::isNotBlank) == row.identity.id &&
                storedCustomer == row.identity.customer
        }
        // isNull is true for an absent key and for the JSONObject.NULL that persist writes.
        val profile = if (value.isNull("profile")) null else value.getString("profile")
        // An entry that no longer matches the row is ignored rather than rejected.
        if (!matches || value.getString("name") != row.name || profile != row.profile) return null
        // For example, if expected is true and the row is now enabled, no undo is returned.
        if (row.disabled != value.getBoolean("expected")) return null
        return SubscriberUndo(
            row.copy(disabled = value.getBoolean("before")),
            value.getBoolean("expected")
        )
    }

    suspend fun persist(undo: SubscriberUndo) {
        val account = currentAccount()
        val before = undo.before
        // requireNotNull below throws when the row's disabled state is null.
        val plain = JSONObject()
            .put("account", account)
            .put("router", before.identity.routerKey)
            .put("source", before.identity.source.name)
            .put("id", before.identity.id)
            .put("name", before.name)
            .put("customer", before.identity.customer ?: JSONObject.NULL)
            .put("stableUm6Identity", hasStableUm6Identity(before))
            .put("profile", before.profile ?: JSONObject.NULL)
            .put("before", requireNotNull(before.disabled))
            .put("expected", undo.expectedDisabled)
            .toString()
        val encrypted = cipher.encrypt(plain)
        // The round-trip is checked before anything is written.
        check(cipher.decrypt(encrypted) == plain)
        check(currentAccount.invoke() == account)
        // One JSON string holds both the cipher text and the iv.
        store.edit { prefs -> prefs[undoKey(account, before)] = JSONObject().put("cipher", encrypted.ciphertext).put("iv", encrypted.iv).toString() }
        // Rechecking after the edit makes persist throw if the account changed during the write.
        check(currentAccount.invoke() == account)
    }
}
