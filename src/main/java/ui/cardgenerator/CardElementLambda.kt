/*
 * A single callable serves two uses picked by kind: clamping an element into its template's
 * canvas, or outlining that element on a DrawScope.
 */
package ui.cardgenerator

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.coerceInsideCanvas

// Kind 0 moves the element back inside the canvas; any other kind draws its rotated outline.
internal class CardElementLambda(
    private val element: CardElement,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // p1 must be a CardTemplate here or the cast throws, and the value returned is
            // whatever updateElement gives back.
            0 -> (p1 as CardTemplate).updateElement(element.coerceInsideCanvas())
            else -> {
                val scope = p1 as DrawScope
                val canvasWidth = scope.size.width
                val canvasHeight = scope.size.height
                // Element geometry is stored as fractions of the canvas, so x = 0.25 on a 400 px
                // wide canvas gives left = 100 px.
                val left = element.x * canvasWidth
                val top = element.y * canvasHeight
                val width = element.width * canvasWidth
                val height = element.height * canvasHeight
                // Rotating about the rectangle's centre spins the outline in place instead of
                // swinging it around the canvas origin.
                val pivot = Offset(width / 2f + left, height / 2f + top)
                scope.rotate(element.rotation, pivot) {
                    drawRect(
                        color = Color(0xFF2196F3),
                        topLeft = Offset(left, top),
                        size = Size(width, height),
                        style = Stroke(width = 2.dp.toPx()),
                    )
                }
                Unit
            }
        }
}
