package ui.cardgenerator

import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Renders the card preview bitmap for the current preview width and publishes it.
 */
internal class PreviewLoader(
    private val previewSize: androidx.compose.ui.unit.IntSize,
    private val onPreviewBitmapChange: (androidx.compose.ui.graphics.ImageBitmap?) -> Unit,
    private val advanced: Boolean,
    private val template: com.galnemex.mikrotik.data.model.CardTemplate?,
    private val ctx: android.content.Context,
    private val previewUser: app.network2.GeneratedUser2,
    private val label1: String?,
    private val label2: String?,
    private val label3: String?,
    private val label4: String?,
    private val label5: String?,
    private val label6: String?,
    private val config: com.galnemex.mikrotik.data.model.PrintConfig?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The width is read once at the start, so the bitmap matches that measurement.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val width = previewSize.width
        // Nothing to render until the preview area has been measured
        if (width <= 0) return
        // Cleared first so a bitmap rendered for an older width or older settings is not shown
        // while the new one is produced.
        onPreviewBitmapChange(null)
        // Rendering runs on the IO dispatcher to keep bitmap work off the main thread; the loader
        // gets the width read above.
        val result = withContext(kotlinx.coroutines.Dispatchers.IO) {
            loadCardBitmap(advanced, template, ctx, previewUser, label1, label2, label3, label4, label5, label6, width, config)
        }
        // A null result leaves the preview empty instead of keeping the previous bitmap.
        onPreviewBitmapChange(result?.asImageBitmap())
    }
}
