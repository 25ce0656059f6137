/*
 * The scale and offset states are shared. zoomGraphicsLayer returns a layer block that applies a
 * uniform scale and a translation taken from them, and doubleTapZoom rewrites them. For example, a
 * scale of 1.5 or 2 becomes 1, and a scale of 1 or 0.5 becomes 2.
 */
package app.fendevia

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope

fun zoomGraphicsLayer(
    scale: MutableFloatState,
    offset: MutableState<Offset>,
): GraphicsLayerScope.() -> Unit = {
    scaleX = scale.floatValue
    scaleY = scale.floatValue
    translationX = offset.value.x
    translationY = offset.value.y
}

// Double tap toggles between 1x and 2x and recentres the image.
fun doubleTapZoom(
    scale: MutableFloatState,
    offset: MutableState<Offset>,
): (Offset) -> Unit = {
    scale.floatValue = if (scale.floatValue > 1f) 1f else 2f
    offset.value = Offset.Zero
}
