/*
 * A draft is turned into JSON, encrypted with CipherEngine, wrapped in an outer JSON holding the
 * ciphertext and IV, and written through AtomicFile. One Mutex is shared with
 * PendingPurchaseReader, which does the reading for reset and the deleting for clear. This keeps
 * reads, writes and deletes of this instance from overlapping. save is the only writer.
 */
package app.subscription

import android.content.Context
import android.util.AtomicFile
import android.util.Base64
import app.security.CipherEngine
import java.io.File
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

/**
 * Keeps each account's unfinished payment draft (plan, method, transfer reference, receipt and the
 * server ids of a request already started) on the device, encrypted, one file per account, so a
 * purchase interrupted by a crash or a lost connection resumes instead of starting over.
 */
class AccountTask(context: Context, val cipher: CipherEngine) {
    /**
     * noBackupFilesDir keeps drafts out of Android backups, and applicationContext avoids holding
     * on to an Activity.
     */
    private val directory = File(context.applicationContext.noBackupFilesDir, "payment-drafts")
    /**
     * Handed to PendingPurchaseReader, so every file access of this instance takes the same lock.
     */
    private val mutex = Mutex()

    /** The draft file of [fileKey] (an account id); the name is a hash, so no id is shown. */
    fun openFile(fileKey: String): AtomicFile {
        // The directory is created on each open, so a save works even after the directory was
        // removed.
        directory.mkdirs()
        // The same account id always maps to the same name: 64 lowercase hex characters plus
        // .json.
        return AtomicFile(File(directory, fileKey.toByteArray().sha256Hex() + ".json"))
    }

    /** The stored draft of [accountId], or null when there is none. */
    suspend fun reset(accountId: String): PaymentDraft? = PendingPurchaseReader(mutex, this, accountId).read()

    /**
     * Encryption and its check run before the lock is taken; only the file write itself is
     * serialized.
     */
    suspend fun save(draft: PaymentDraft, accountId: String) {
        // Schema 2 and the owner id sit inside the encrypted part. Nullable fields become JSON
        // null rather than being left out. Receipt bytes are Base64 without line breaks.
        val inner = JSONObject()
            .put("schema", 2)
            .put("owner", accountId)
            .put("id", draft.clientId)
            .put("plan", draft.plan ?: JSONObject.NULL)
            .put("method", draft.method ?: JSONObject.NULL)
            .put("reference", draft.reference)
            .put("name", draft.receiptName ?: JSONObject.NULL)
            .put("receipt", draft.receipt?.let { Base64.encodeToString(it, Base64.NO_WRAP) } ?: JSONObject.NULL)
            .put("type", draft.contentType)
            .put("submitted", draft.submitted)
            .put("serverId", draft.serverId ?: JSONObject.NULL)
            .put("uploadId", draft.uploadId)
            .put("receiptSha256", draft.receiptSha256 ?: JSONObject.NULL)
            .put("acknowledgedOffset", draft.acknowledgedOffset)
            .toString()
        val sealed = cipher.encrypt(inner)
        // Checked before writing, so an unreadable draft never replaces a good one.
        check(cipher.decrypt(sealed) == inner) { "Payment draft encryption verification failed" }
        // The outer wrapper is plain JSON holding only the ciphertext and the IV.
        val outer = JSONObject().put("cipher", sealed.ciphertext).put("iv", sealed.iv).toString()
        mutex.withLock {
            val file = openFile(accountId)
            // AtomicFile commits the new content only on finishWrite. failWrite discards a partial
            // write, so the previous draft stays readable.
            val output = file.startWrite()
            try {
                output.write(outer.toByteArray(Charsets.UTF_8))
                file.finishWrite(output)
            } catch (error: Exception) {
                file.failWrite(output)
                // The error is rethrown so the caller learns the save failed.
                throw error
            }
        }
    }

    suspend fun clear(accountId: String) {
        // Deletion also goes through the reader, so it takes the same lock as save.
        PendingPurchaseReader(mutex, this, accountId).delete()
    }
}
