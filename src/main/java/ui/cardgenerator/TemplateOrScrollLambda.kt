/*
 * Serves two jobs picked by kind: kind 0 moves the template element whose id is the payload by the
 * two offsets and returns the updated template; any other kind draws the content, then a scrollbar
 * thumb for the payload scroll state.
 */
package ui.cardgenerator

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.moveInsideCanvas

class TemplateOrScrollLambda(
    val offsetX: Float,
    val offsetY: Float,
    val kind: Int,
    val payload: Any?
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            val id = payload as String
            val template = value as CardTemplate
            // An unknown id returns the template unchanged.
            template.elementById(id)
                ?.let { e -> template.updateElement(e.moveInsideCanvas(offsetX, offsetY)) }
                ?: template
        }
        else -> {
            val scroll = payload as ScrollState
            val scope = value as ContentDrawScope
            scope.drawContent()
            val maxScroll = scroll.maxValue
            if (maxScroll > 0) {
                // offsetX is the thumb thickness and offsetY its minimum length, both in dp
                val sw = scope.size.width; val sh = scope.size.height
                val tTh = with(scope) { Dp(offsetX).toPx() }
                // Thumb length is the visible share of the content height: a 400 px view with 600
                // px of scroll gives 400 × 0.4 = 160 px, never below the minimum length.
                val tLen = (sh * (sh / (sh + maxScroll.toFloat())).coerceIn(0f, 1f)).coerceAtLeast(with(scope) { Dp(offsetY).toPx() })
                val tOff = (sh - tLen) * (scroll.value.toFloat() / maxScroll.toFloat()).coerceIn(0f, 1f)
                scope.drawRect(Color.Black.copy(alpha = 0.25f), topLeft = Offset(sw - tTh, tOff), size = Size(tTh, tLen))
            }
            Unit
        }
    }
}
