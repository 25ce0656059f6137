/*
 * Loads and deletes a saved payment draft for one file key while holding a shared Mutex, so these
 * calls never overlap other holders of that lock. read parses an outer JSON object of cipher text
 * and IV, decrypts it with the storage cipher, checks owner and schema, and maps the inner fields
 * to a PaymentDraft.
 */
package app.subscription

import android.util.Base64
import app.validation.EncryptedPayload
import java.io.File
import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import org.json.JSONObject

internal class PendingPurchaseReader(
    private val mutex: Mutex,
    private val storage: AccountTask,
    private val fileKey: String
) {

    /**
     * Returns null when the key is absent or holds JSON null, so optional fields never throw here.
     */
    private fun JSONObject.getNullableString(key: String): String? {
        return if (isNull(key)) null else getString(key)
    }

    suspend fun read(): PaymentDraft? {
        mutex.lock()
        try {
            val wrapper = storage.openFile(fileKey)
            val base = wrapper.baseFile
            // A leftover .bak file alone still counts as present, so the read goes ahead and
            // wrapper.readFully supplies the content.
            val backupExists = File(base.path + ".bak").exists()
            if (!base.exists() && !backupExists) {
                return null
            }

            val jsonText = kotlin.text.String(wrapper.readFully(), Charsets.UTF_8)
            val outer = JSONObject(jsonText)
            val envelope = EncryptedPayload(
                outer.getString("cipher"),
                outer.getString("iv")
            )
            val inner = JSONObject(storage.cipher.decrypt(envelope))

            val version = inner.getInt("schema")
            val owner = inner.getString("owner")
            // A draft written for another key, or with a schema outside 1 to 2, is rejected
            // instead of returned; schema 3 throws, for example.
            if (owner != fileKey || version !in 1..2) {
                throw IllegalStateException("Check failed.")
            }

            val receiptBase64 = inner.getNullableString("receipt")
            val receipt = receiptBase64?.let { Base64.decode(it, Base64.NO_WRAP) }

            // A missing uploadId gets a fresh random UUID on every read. A missing receiptSha256
            // is computed from the decoded receipt and stays null without one. acknowledgedOffset
            // defaults to 0.
            return PaymentDraft(
                clientId = inner.getString("id"),
                plan = inner.getNullableString("plan"),
                method = inner.getNullableString("method"),
                reference = inner.getString("reference"),
                receiptName = inner.getNullableString("name"),
                receipt = receipt,
                contentType = inner.getString("type"),
                submitted = inner.getBoolean("submitted"),
                serverId = inner.getNullableString("serverId"),
                uploadId = inner.getNullableString("uploadId") ?: UUID.randomUUID().toString(),
                receiptSha256 = inner.getNullableString("receiptSha256") ?: receipt?.sha256Hex(),
                acknowledgedOffset = inner.optInt("acknowledgedOffset", 0)
            )
        } finally {
            mutex.unlock(null)
        }
    }

    suspend fun delete() {
        mutex.lock()
        try {
            storage.openFile(fileKey).delete()
        } finally {
            mutex.unlock(null)
        }
    }
}
