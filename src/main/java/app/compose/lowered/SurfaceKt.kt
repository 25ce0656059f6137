/*
 * Draws a non-clickable material3 Surface from Java, taking colours as packed longs and elevations
 * as dp floats.
 */
@file:JvmName("SurfaceKt")

package app.compose.lowered

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

// Java name for material3's non-clickable Surface-T9BRK9s. Colours travel as packed longs and
// elevations as Dp floats; the defaults are material3 1.3.2's.

@Composable
@JvmName("Surface_T9BRK9s")
fun loweredSurface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Long = MaterialTheme.colorScheme.surface.value.toLong(),
    contentColor: Long = contentColorFor(Color(color.toULong())).value.toLong(),
    tonalElevation: Float = 0f,
    shadowElevation: Float = 0f,
    border: BorderStroke? = null,
    content: @Composable () -> Unit,
) {
    // Omitted colours come from the theme at call time: color is the scheme's surface and
    // contentColor is contentColorFor that colour. A custom color without a contentColor therefore
    // gets a matching one. A border of null draws no border, and shadowElevation 0 draws no
    // shadow.
    Surface(
        modifier = modifier,
        shape = shape,
        color = Color(color.toULong()),
        contentColor = Color(contentColor.toULong()),
        tonalElevation = Dp(tonalElevation),
        shadowElevation = Dp(shadowElevation),
        border = border,
        content = content,
    )
}
