/*
 * A DocumentsProvider registered under the external storage authority that maps each document ID
 * to a file under a cache folder. The part of an ID after its first colon is the relative path, so
 * "primary:" is the folder itself. queryRoots offers one root that supports creation and child
 * checks. queryDocument and queryChildDocuments build rows only for files that exist.
 * createDocument makes the file or folder, and openDocument returns a descriptor on it. Tests call
 * register() and read the results back through files().
 */
package com.galnemex.mikrotik

import android.Manifest
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract.Document
import android.provider.DocumentsContract.Root
import android.provider.DocumentsProvider
import java.io.File
import org.robolectric.Robolectric

/**
 * The phone's shared storage as the system folder picker hands it out (the external storage
 * documents provider, authority [AUTHORITY]), for Robolectric, which has none: a document
 * "primary:Download/Backups/a.rsc" is the file Download/Backups/a.rsc under [root]. [register] it
 * before the app writes into a picked folder.
 */
class DocumentTree : DocumentsProvider() {
    /**
     * The folder is made and wiped on first use, so each provider starts empty. It reads context,
     * so it must not be touched before the provider is created.
     */
    val root: File by lazy { File(context!!.cacheDir, "shared-storage").apply { deleteRecursively(); mkdirs() } }

    /** The names of the files in the folder [path] ("Download/Backups"). */
    fun files(path: String): List<String> = File(root, path).list().orEmpty().sorted()

    override fun onCreate() = true

    /**
     * substringAfter returns the whole ID when it has no colon. "primary:Download/a.rsc" maps to
     * Download/a.rsc, and "primary:" maps to root.
     */
    private fun file(documentId: String) = File(root, documentId.substringAfter(':'))

    override fun queryRoots(projection: Array<out String>?): Cursor =
        MatrixCursor(arrayOf(Root.COLUMN_ROOT_ID, Root.COLUMN_DOCUMENT_ID, Root.COLUMN_FLAGS))
            .apply { addRow(arrayOf<Any>("primary", "primary:", Root.FLAG_SUPPORTS_CREATE or Root.FLAG_SUPPORTS_IS_CHILD)) }

    override fun queryDocument(documentId: String, projection: Array<out String>?): Cursor =
        rows(listOf(documentId))

    override fun queryChildDocuments(parentDocumentId: String, projection: Array<out String>?, sortOrder: String?): Cursor =
        rows(file(parentDocumentId).list().orEmpty().sorted().map { "${parentDocumentId.trimEnd('/')}/$it" })

    private fun rows(ids: List<String>) = MatrixCursor(arrayOf(Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
        Document.COLUMN_MIME_TYPE, Document.COLUMN_SIZE)).apply {
        // IDs whose file does not exist are dropped, so querying a missing document returns an
        // empty cursor rather than an error.
        ids.map { it to file(it) }.filter { it.second.exists() }.forEach { (id, f) ->
            addRow(arrayOf<Any>(id, f.name, if (f.isDirectory) Document.MIME_TYPE_DIR else "application/octet-stream", f.length()))
        }
    }

    override fun isChildDocument(parentDocumentId: String, documentId: String) = documentId.startsWith("$parentDocumentId/")

    override fun createDocument(parentDocumentId: String, mimeType: String, displayName: String): String {
        // The ID is formed as in queryChildDocuments, so a created document shows up under the
        // same ID when its parent is listed. An existing file is kept, and its ID is returned
        // unchanged.
        val id = "$parentDocumentId/$displayName"
        // Parent folders are made first, so a display name containing slashes creates the whole
        // path.
        file(id).apply { parentFile?.mkdirs() }.let { if (mimeType == Document.MIME_TYPE_DIR) it.mkdirs() else it.createNewFile() }
        return id
    }

    override fun openDocument(documentId: String, mode: String, signal: CancellationSignal?): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(documentId), ParcelFileDescriptor.parseMode(mode))

    companion object {
        const val AUTHORITY = "com.android.externalstorage.documents"

        // The provider requires MANAGE_DOCUMENTS and allows URI grants, so content URIs under this
        // authority resolve to it.
        fun register(): DocumentTree = Robolectric.buildContentProvider(DocumentTree::class.java).create(ProviderInfo().apply {
            authority = AUTHORITY
            exported = true
            grantUriPermissions = true
            readPermission = Manifest.permission.MANAGE_DOCUMENTS
            writePermission = Manifest.permission.MANAGE_DOCUMENTS
        }).get()
    }
}
