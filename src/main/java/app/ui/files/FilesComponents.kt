package app.ui.files

import androidx.compose.ui.graphics.Color

/**
 * The chart colours of the files screen; the first commit lacks this holder. Its donut cards share
 * the palette of the bridge hosts charts.
 */
object FilesComponents {
    @JvmField
    val chartPalette: List<Color> = app.ui.bridge.chartPalette
}
