/*
 * Serializes a CardBatch to JSON and encrypts it with CipherEngine. The stored text holds the
 * ciphertext, the IV and two timestamps, under a key built from a hash of account and router, the
 * backend, the credential generation and the operation id. keyPrefix ends in the backend name and
 * an underscore, so every batch of one account, router and backend shares that prefix.
 */
package app.cardbatch

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.security.CipherEngine
import java.security.MessageDigest
import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps card batch snapshots in a preferences store, one entry per account, router, backend and
 * operation; the batch itself is encrypted, only its timestamps stay readable in the envelope.
 * [SnapshotLoader] reads back what [save] writes.
 */
class CardBatchStore(
    val dataStore: DataStore<Preferences>,
    val cipher: CipherEngine,
) {
    suspend fun save(batch: CardBatch) {
        val json = JSONObject()
        json.put("schema", 1)
        json.put("account", batch.accountId)
        json.put("router", batch.scope.routerKey)
        json.put("generation", batch.scope.credentialGeneration)
        json.put("operation", batch.scope.operationId)
        json.put("backend", batch.backend.name)
        json.put("requested", batch.requestedCount)
        json.put("profile", batch.profile)
        json.put("prefix", batch.prefix)
        json.put("updatedAt", batch.startTime)
        json.put("finished", batch.finished)
        json.put("audit", batch.auditPersisted)
        json.put("artifact", batch.artifact.name)
        // A null uri is written as JSONObject.NULL so the key stays present.
        json.put("uri", batch.label ?: JSONObject.NULL)
        json.put("createdAt", batch.revision)
        val items = JSONArray()
        for (item in batch.items) {
            // A null displayName is stored under "password" as an empty string.
            items.put(JSONObject().put("name", item.username).put("password", item.displayName ?: "").put("state", item.state.name))
        }
        json.put("items", items)
        val plain = json.toString()
        // If decrypting the result does not give back plain, check throws IllegalStateException,
        // save fails, and whatever the key held before stays.
        val encrypted = cipher.encrypt(plain)
        // An unreadable batch is never written.
        check(cipher.decrypt(encrypted) == plain) { "Batch encryption verification failed" }
        val envelope = JSONObject()
            .put("cipher", encrypted.ciphertext)
            .put("iv", encrypted.iv)
            .put("updatedAt", batch.startTime)
            .put("createdAt", batch.revision)
            .toString()
        // Saving the same operation again replaces its earlier envelope.
        val key = stringPreferencesKey(keyPrefix(batch.accountId, batch.scope.routerKey, batch.backend) +
            batch.scope.credentialGeneration + "_" + batch.scope.operationId)
        // The edit changes only this key; other batches in the same store are left as they are.
        dataStore.edit { prefs -> prefs[key] = envelope }
    }

    companion object {
        /** The key prefix of one account, router and backend; hashed, so no name is stored in clear. */
        fun keyPrefix(account: String, router: String, backend: BackendKind): String {
            // A newline separates account and router, so "ab" with "c" and "a" with "bc" hash
            // differently.
            val digest = MessageDigest.getInstance("SHA-256").digest((account + "\n" + router).toByteArray(Charsets.UTF_8))
            // The 32-byte digest becomes 64 lowercase hex characters, giving batch_, then the hex,
            // then _UM7_ for backend UM7.
            return "batch_" + digest.joinToString("") { "%02x".format(it) } + "_" + backend.name + "_"
        }
    }
}
