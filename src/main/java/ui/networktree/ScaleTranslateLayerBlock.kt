/*
 * Applies a uniform zoom and a pan to a graphics layer. The top-left transform origin places
 * content point (x, y) at (x·scale + translationX, y·scale + translationY).
 */
package ui.networktree

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

/** Layer transform: uniform scale about the top-left origin plus a translation. */
internal class ScaleTranslateLayerBlock(
    private val scale: Float,
    private val translationX: Float,
    private val translationY: Float
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layer: GraphicsLayerScope) {
                val s = layer
                s.scaleX = scale
                s.scaleY = scale
                s.translationX = translationX
                s.translationY = translationY
                s.transformOrigin = TransformOrigin(0f, 0f)
    }
}
