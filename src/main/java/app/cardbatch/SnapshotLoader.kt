/*
 * Restores the newest saved card batch for one account, router and backend from a preferences
 * DataStore. It gathers every entry whose key starts with the store's prefix for those three
 * values and picks the one with the largest createdAt. It then decrypts that entry's cipher and iv
 * with the store's cipher and rebuilds a CardBatch from the decrypted JSON. The batch is checked
 * against the constructor's values before markPendingAsUnknown produces the result.
 */
package app.cardbatch

import app.mikrotik.operation.OperationScope
import app.validation.EncryptedPayload
import kotlinx.coroutines.flow.first
import org.json.JSONObject

internal class SnapshotLoader(
    private val database: CardBatchStore,
    private val account: String,
    private val router: String,
    private val backend: BackendKind,
) {
    suspend fun load(): CardBatch? {
        val key = CardBatchStore.keyPrefix(account, router, backend)
        // first() reads the current preferences once instead of collecting later updates.
        val prefs = database.dataStore.data.first()
        val engine = database.cipher
        val jsonArray =
            prefs.asMap().filterKeys { it.name.startsWith(key) }
            .values.map { JSONObject(it as String) }
        // With no matching entry the method returns null. For entries with createdAt 100 and 250,
        // the 250 one is decrypted, and on a tie the first one found wins.
        val object2 = jsonArray.maxByOrNull { it.getLong("createdAt") } ?: return null
        val encrypted = EncryptedPayload(object2.getString("cipher"), object2.getString("iv"))
        val json = JSONObject(engine.decrypt(encrypted))
        // Any schema other than 1 throws IllegalArgumentException before further fields are read.
        require(json.getInt("schema") == 1)
        val items = json.getJSONArray("items")
        val `object` = OperationScope(json.getString("router"), json.getLong("generation"), json.getString("operation"))
        val string = json.getString("account")
        val backend = BackendKind.valueOf(json.getString("backend"))
        val number = json.getInt("requested")
        val string2 = json.getString("profile")
        val string3 = json.getString("prefix")
        val j = json.getLong("updatedAt")
        val map = (0 until items.length()).map { i ->
            val item = items.getJSONObject(i)
            // The state text must match an ItemState constant name exactly, or valueOf throws.
            CardBatchItem(item.getString("name"), item.getString("password"), ItemState.valueOf(item.getString("state")))
        }
        val boolean = json.getBoolean("finished")
        val boolean2 = json.getBoolean("audit")
        val `a` = Artifact.valueOf(json.getString("artifact"))
        // A JSON null uri becomes a Kotlin null, while any other value is read as a string.
        val string4 = if (json.isNull("uri")) {
            null
        }else{
            json.getString("uri")
        }
        val j2 = json.getLong("createdAt")
        val cardBatch = CardBatch(`object`, string, backend, number, string2, string3, j, map, boolean, boolean2, `a`, string4, j2)
        // The stored snapshot must belong to the requested account, router and backend.
        check(string == account && `object`.routerKey == router && backend == this.backend)
        return cardBatch.markPendingAsUnknown()
    }
}
