package ui.hotspot

import android.content.Context
import android.net.Uri
import com.galnemex.mikrotik.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Writes the hotspot users on screen to the picked file as CSV, one user a line: name, profile and
 * whether it is disabled. The outcome shows as a toast.
 */
suspend fun HotspotViewModel.exportTo(uri: Uri, context: Context) {
    val users = uiState.value.users
    try {
        withContext(Dispatchers.IO) {
            val output = context.contentResolver.openOutputStream(uri) ?: throw IllegalStateException(uri.toString())
            output.bufferedWriter().use { writer ->
                users.forEach { user ->
                    writer.write(listOf(user.name.orEmpty(), user.profile.orEmpty(), (user.disabled == true).toString()).joinToString(",") { csvField(it) })
                    writer.newLine()
                }
            }
        }
        uiState.update { it.copy(toastMessage = context.getString(R.string.import_export_file_created, uri.lastPathSegment.orEmpty())) }
    } catch (e: Exception) {
        handleError(e, context.getString(R.string.err_export_failed, e.message.orEmpty()))
    }
}

/** Quotes a CSV field when it holds a comma, quote or line break. */
private fun csvField(value: String): String =
    if (value.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) "\"" + value.replace("\"", "\"\"") + "\"" else value
