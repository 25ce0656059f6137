/*
 * Reads a document's full text on Dispatchers.IO. Once withContext returns, the handler is called
 * back on the caller's own dispatcher.
 */
package app.importing

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Receives the text of an imported file. */
fun interface ImportHandler {
    fun onImported(text: String)
}

/** Reads the file at [uri] as text off the main thread and hands it to [handler]; an unreadable file hands over nothing. */
suspend fun importFile(context: Context, uri: Uri, handler: ImportHandler) {
    val text = withContext(Dispatchers.IO) {
        // A thrown exception and a null stream from the resolver both become null, and then the
        // handler is skipped. An empty file still reaches the handler.
        runCatching { context.contentResolver.openInputStream(uri)?.use { it.bufferedReader().readText() } }.getOrNull()
    } ?: return
    handler.onImported(text)
}
