/*
 * Holds thin pass-throughs to platform APIs plus a copy that publishes a local file into the
 * shared Downloads folder under a MikroTik subfolder. On API 29 and up the copy writes a pending
 * MediaStore row, which becomes visible only after the whole file is written and is deleted on any
 * failure. Older releases write to a temporary file in the target folder and then rename it. Both
 * paths check the coroutine context held by task, so cancellation stops the copy.
 */
package app.ui.files

import app.subscription.ActivationResult
import android.app.Notification
import android.content.ContentValues
import android.content.Context
import android.graphics.Insets
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.ensureActive
import java.io.File

object DownloadsCompat {
    fun opPackageName(context: Context): String = context.getOpPackageName()

    fun insetsOf(left: Int, top: Int, right: Int, bottom: Int): Insets =
        Insets.of(left, top, right, bottom)

    /**
     * An IOException comes out when the entry, stream, folder or final rename cannot be made, and
     * cancellation surfaces as the exception from ensureActive.
     */
    @Throws(java.io.IOException::class)
    fun saveToDownloads(context: Context, source: File, displayName: String, mimeType: String, task: ActivationResult): Unit =
        if (Build.VERSION.SDK_INT >= 29) {
            val resolver = context.getContentResolver()
            val downloadsRelativePath = Environment.DIRECTORY_DOWNLOADS + "/MikroTik"
            val values = ContentValues().apply {
                // These are the MediaStore display-name, MIME-type, pending and relative-path
                // columns, and a pending row stays hidden from other apps until the flag is
                // cleared.
                put("_display_name", displayName)
                put("mime_type", mimeType)
                put("is_pending", 1)
                put("relative_path", downloadsRelativePath)
            }
            val destination = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                ?: throw java.io.IOException("تعذر إنشاء الملف في التنزيلات")
            try {
                (resolver.openOutputStream(destination) ?: throw java.io.IOException("تعذر فتح الملف للحفظ")).use { output ->
                    source.inputStream().use { input ->
                        val buffer = ByteArray(16 * 1024)
                        // Cancellation is checked before each read, so a cancelled job stops
                        // within one 16 KiB buffer.
                        while (true) {
                            task.context.ensureActive()
                            val bytesRead = input.read(buffer)
                            if (bytesRead < 0) break
                            output.write(buffer, 0, bytesRead)
                        }
                    }
                }
                task.context.ensureActive()
                // Clearing the pending flag publishes the entry to other apps
                val finalizeValues = ContentValues().apply {
                    put("is_pending", 0)
                }
                // Any update count other than 1 means the row was not finalized, and it is treated
                // as a failure so the catch below removes it.
                if (resolver.update(destination, finalizeValues, null, null) != 1) {
                    throw java.io.IOException("لم يُؤكد حفظ الملف في التنزيلات")
                }
            } catch (e: Throwable) {
                runCatching { resolver.delete(destination, null, null) }
                throw e
            }
        } else {
            val publicDownloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val targetDirectory = File(publicDownloadsDirectory, "MikroTik")
            if (!targetDirectory.isDirectory && !targetDirectory.mkdirs())
                throw java.io.IOException("تعذر إنشاء مجلد التنزيلات")
            val finalFile = File(targetDirectory, displayName)
            // The temporary file is created in the target folder, so the rename stays within one
            // directory.
            val temporaryFile = File.createTempFile("netsaver-", ".partial", targetDirectory)
            try {
                source.copyTo(temporaryFile, overwrite = true)
                task.context.ensureActive()
                if (!temporaryFile.renameTo(finalFile))
                    throw java.io.IOException("تعذر إتمام حفظ الملف")
            } finally {
                temporaryFile.delete()
            }
        }

    fun setAllowSystemGeneratedContextualActions(builder: Notification.Builder, allowed: Boolean) {
        builder.setAllowSystemGeneratedContextualActions(allowed)
    }

    fun clearBubbleMetadata(builder: Notification.Builder) {
        builder.setBubbleMetadata(null)
    }

    fun disableContextual(builder: Notification.Action.Builder) {
        builder.setContextual(false)
    }
}
