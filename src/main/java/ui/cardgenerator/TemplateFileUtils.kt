package ui.cardgenerator

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shared file helpers for template files.
 */
object TemplateFileUtils {

    /** MIME types for JSON template files. */
    val JSON_MIME_TYPES = arrayOf(
        "application/json",
        "text/json",
        "text/plain",
        "application/octet-stream",
        "*/*"
    )

    /**
     * Sanitize a template name into a filesystem-safe file name.
     * Replaces OS-reserved chars, path separators and whitespace runs with "_",
     * trims leading and trailing "_", then falls back to "template" if blank.
     * Always appends ".json".
     */
    fun sanitizeFileName(baseName: String): String {
        // Example: " My card: v2 " becomes "My_card__v2" after the reserved-char and whitespace
        // passes, then "My_card__v2.json". A name made only of reserved chars becomes
        // "template.json".
        val safeName = baseName.trim()
            .replace(Regex("""[\\/:*?"<>|]+"""), "_")
            .replace(Regex("""\s+"""), "_")
            .trim('_')
            .ifBlank { "template" }
            .toString()
        return "$safeName.json"
    }

    /**
     * Write [jsonContent] to the document behind [uri] on the IO dispatcher.
     * Returns true when the content was written.
     */
    suspend fun saveToFile(
        context: Context,
        jsonContent: String,
        uri: String
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            val contentResolver: ContentResolver = context.contentResolver
            // openOutputStream may return null for a URI without a provider; that counts as a
            // failed write.
            val outputStream: OutputStream? = contentResolver.openOutputStream(Uri.parse(uri))
            if (outputStream == null) {
                return@withContext false
            }
            // use closes the stream even when write throws. The catch below turns that into false.
            outputStream.use { stream ->
                stream.write(jsonContent.toByteArray(Charsets.UTF_8))
                stream.flush()
            }
            true
        } catch (exception: Exception) {
            false
        }
    }
}
