package ui.cardgenerator

import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Renders the card preview bitmap for the current preview width and publishes it.
 */
internal class PreviewLoader(
    private val sizeState: androidx.compose.runtime.MutableState<androidx.compose.ui.unit.IntSize>,
    private val bitmapState: androidx.compose.runtime.MutableState<androidx.compose.ui.graphics.ImageBitmap?>,
    private val isDark: Boolean,
    private val selectedTemplate: com.galnemex.mikrotik.data.model.CardTemplate,
    private val context: android.content.Context,
    private val user: app.network2.GeneratedUser2,
    private val cardHeaderText: String,
    private val footerText: String,
    private val showUsername: String,
    private val showPassword: String,
    private val cardColumns: String,
    private val cardGap: String,
    private val printConfig: com.galnemex.mikrotik.data.model.PrintConfig
) : suspend CoroutineScope.() -> Unit {

    /**
     * The width is read once at the start, so the bitmap matches that measurement even if
     * sizeState changes while rendering.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val width = sizeState.value.width
        // Nothing to render until the preview area has been measured
        if (width <= 0) return
        // Cleared first so a bitmap rendered for an older width or older settings is not shown
        // while the new one is produced.
        bitmapState.value = null
        // Rendering runs on the IO dispatcher to keep bitmap work off the main thread; the loader
        // gets the width read above.
        val result = withContext(
            kotlinx.coroutines.Dispatchers.IO,
            CardBitmapLoader(
                isDark = isDark,
                selectedTemplate = selectedTemplate,
                context = context,
                user = user,
                cardHeaderText = cardHeaderText,
                footerText = footerText,
                showUsername = showUsername,
                showPassword = showPassword,
                cardColumns = cardColumns,
                cardGap = cardGap,
                printConfig = printConfig,
                renderWidth = width
            )
        )
        // A null result leaves the preview empty instead of keeping the previous bitmap.
        bitmapState.value = result?.asImageBitmap()
    }
}
