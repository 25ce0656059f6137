/*
 * Formats byte counts and turns a dashboard card into a shared or saved PNG, or into shared text.
 * saveAndShareCard names the file with cardFileName and then takes one of two paths. It either
 * writes the file to the cache and opens the system chooser through a FileProvider URI, or stores
 * it with savePicture. Any exception on either path becomes an error notification.
 */
package app.dashboard

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.ui.common.NotificationQueue
import app.ui.common.ToastType
import com.galnemex.mikrotik.R
import java.io.File
import java.util.Locale

/** Saving and sharing of the single cards the dashboard creates. */
object CardShareUtils {

    /** A byte count in B/KB/MB/GB (1024 steps), or "-" when unknown. */
    @JvmStatic
    fun formatNullableBytes(bytes: Long?): String {
        // Negative counts are treated as unknown, like null.
        if (bytes == null || bytes < 0) return "-"
        val units = listOf("B", "KB", "MB", "GB", "TB")
        var value = bytes.toDouble()
        var unit = 0
        // Divides by 1024 until the value is under 1024 or the unit is TB. 1536 gives 1.5 KB, and
        // 5000000 gives 4.8 MB.
        while (value >= 1024 && unit < units.lastIndex) {
            value /= 1024
            unit++
        }
        // Plain bytes print as the exact integer, e.g. 512 B. Locale.US keeps the dot as the
        // decimal mark on every device.
        return if (unit == 0) "$bytes B" else String.format(Locale.US, "%.1f %s", value, units[unit])
    }

    /** The file name of a card image: the username and profile, with unsafe characters replaced. */
    @JvmStatic
    fun cardFileName(username: String, profileName: String?): String {
        val base = listOf(username, profileName.orEmpty()).filter { it.isNotBlank() }.joinToString("_")
        // Every character other than an ASCII letter, digit, dot, underscore or hyphen becomes an
        // underscore. User "ali 5" with profile "1h" gives ali_5_1h.png, and both blank gives
        // card.png.
        return base.ifBlank { "card" }.replace(Regex("[^A-Za-z0-9._-]"), "_") + ".png"
    }

    /**
     * share = true sends the card image through the system chooser; false stores it in the
     * pictures collection. The outcome is posted to notifications.
     */
    @JvmStatic
    fun saveAndShareCard(
        context: Context,
        bitmap: Bitmap,
        username: String,
        profileName: String?,
        share: Boolean,
        notifications: NotificationQueue?,
    ) {
        val name = cardFileName(username, profileName)
        try {
            if (share) {
                // Shared images go to a cards folder in the cache, and a repeated name overwrites
                // the earlier file.
                val dir = File(context.cacheDir, "cards").apply { mkdirs() }
                val file = File(dir, name)
                // PNG ignores the quality value 100, so the image is stored lossless.
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                // getUriForFile throws unless the authority names a FileProvider that serves this
                // folder; the catch below posts that as an error.
                val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/png"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.dashboard_share_new_card_title))
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // NEW_TASK lets the chooser start from a context that isn't an Activity. The share
                // path posts no success message.
                context.startActivity(
                    Intent.createChooser(intent, context.getString(R.string.dashboard_share_chooser_title))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            } else {
                savePicture(context, bitmap, name)
                // Posted only after savePicture returns without throwing.
                notifications?.post(context.getString(R.string.files_download_saved, name), ToastType.SUCCESS)
            }
        } catch (e: Exception) {
            // With no queue, the failure is dropped.
            notifications?.post(e.message ?: context.getString(R.string.error_unknown), ToastType.ERROR)
        }
    }

    private fun savePicture(context: Context, bitmap: Bitmap, name: String) {
        // From Android Q the image goes into the shared Pictures collection through MediaStore.
        // Before Q it goes to the app's external pictures folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            // A null insert throws, so the caller reports it as an error.
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: throw IllegalStateException(context.getString(R.string.error_storage_permission))
            // If no stream opens, nothing is written and no error is raised.
            context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } else {
            // Falls back to internal files when external storage is unavailable.
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
            File(dir, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /** Shares a card as text: its username and profile. */
    @JvmStatic
    fun shareCardText(context: Context, username: String, profileName: String) {
        val text = buildString {
            append(context.getString(R.string.usermanager_card_username_value, username))
            if (profileName.isNotBlank()) {
                append('\n')
                append(context.getString(R.string.dashboard_59, profileName))
            }
        }
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.dashboard_share_new_card_title))
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // There is no try here, so a failure to start the chooser reaches the caller.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.dashboard_share_chooser_title)))
    }
}
