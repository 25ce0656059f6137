/*
 * Handles file and notification chores for the card screens. It exports a template's JSON to a
 * shareable cache file and reads an imported template under a size cap. It also turns a pending
 * toast message into a queued notification or an Android toast. Export and import go through the
 * Context's cache directory and ContentResolver. The reporting methods only read the given state
 * and call back into the passed presenter or actions.
 */
package ui.cardgenerator

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.State
import app.ui.cardmanagement.CardManagementActions
import app.ui.common.AppNotification
import app.ui.common.NotificationQueue
import pipeline.TemplateSizeException

internal class TemplateFileWorker(private val context: Context) {

    /**
     * Does nothing while toastMessage is null. Otherwise it queues the message with the state's
     * toastType and reloads through the presenter, leaving toastMessage itself unchanged.
     */
    suspend fun reportError(
        notificationsState: NotificationQueue,
        stateState: State<UiState>,
        viewModel: CardGeneratorPresenter
    ) {
        stateState.value.toastMessage?.let { message ->
            notificationsState.enqueue(AppNotification(message = message, type = stateState.value.toastType))
            viewModel.load()
        }
    }

    suspend fun showToast(viewModel: CardGeneratorViewModel, message: String?) {
        message?.let {
            android.widget.Toast.makeText(context, it, android.widget.Toast.LENGTH_LONG).show()
            // Clearing toastMessage after showing it keeps the same message from being shown
            // again.
            viewModel.updateState { current -> current.copy(toastMessage = null) }
        }
    }

    fun exportTemplate(templateName: String, json: String): Uri {
        // The cache file is named after the sanitized template name (at most
        // 40 characters, padded to at least 3), because share sheets often
        // show the shared file name as the title.
        val exportDir = java.io.File(context.cacheDir, "template_exports")
        exportDir.mkdirs()

        val safeBase = templateName
            .trim()
            .replace(Regex("[\\\\/:*?\"<>|]+"), "_")
            .replace(Regex("\\s+"), "_")
            .trim('_')

        val fallbackBase = "template"
        // A name made only of forbidden characters, such as "//", becomes "_", is trimmed to blank
        // and falls back to "template"; "My: Card" becomes "My_ Card" and then "My__Card".
        val letters = safeBase.ifBlank { fallbackBase }.take(40)
        val filePrefix = letters.padEnd(3, '_')

        // createTempFile rejects prefixes under three characters and adds a unique part before
        // ".json", so two exports with the same name get separate files.
        val file = java.io.File.createTempFile(filePrefix + "_", ".json", exportDir)
        file.writeText(json, Charsets.UTF_8)
        // The authority must match a FileProvider declared for this package whose paths cover the
        // template_exports cache directory.
        return androidx.core.content.FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            file
        )
    }
    fun readTemplate(uri: Uri): ui.cardgenerator.ReadResult {
        return runCatching {
            // Stream the selected URI through the ContentResolver, counting
            // characters and rejecting text over 1,000,000 characters instead
            // of loading an oversized file into memory first.
            val contentResolver = context.contentResolver
            val text = contentResolver.openInputStream(uri)
                ?.bufferedReader(Charsets.UTF_8)
                ?.use { reader ->
                    val sb = StringBuilder(minOf(1_000_000, 8 * 1024))
                    val buffer = CharArray(8 * 1024)
                    while (true) {
                        val count = reader.read(buffer)
                        if (count < 0) break
                        // The check runs before appending, so exactly 1,000,000 characters still
                        // pass. The thrown exception is caught below and returned as a Failure
                        // carrying its message.
                        if (sb.length + count > 1_000_000) {
                            throw TemplateSizeException("file exceeds template size limit")
                        } else {
                            sb.append(buffer, 0, count)
                        }
                    }
                    sb.toString()
                } ?: return ReadResult.Failure("openInputStream returned null")
            // Content made only of whitespace also counts as empty.
            if (text.isBlank()) return ReadResult.Failure("file is empty")
            ReadResult.Success(text)
        }.getOrElse { throwable ->
            ReadResult.Failure(throwable.message ?: "unknown read error", throwable)
        }
    }
    /**
     * Works like reportError, but reloads options through the card management actions instead of
     * the presenter.
     */
    suspend fun reportCardError(
        notificationsState: NotificationQueue,
        stateState: State<app.ui.cardmanagement.CardManagementUiState>,
        viewModel: CardManagementActions
    ) {
        stateState.value.toastMessage?.let { message ->
            notificationsState.enqueue(AppNotification(message = message, type = stateState.value.toastType))
            viewModel.loadOptions()
        }
    }
}
