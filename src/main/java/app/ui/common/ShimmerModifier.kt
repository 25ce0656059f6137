/*
 * Builds a skeleton-loading background: an infinite transition slides a three-stop gradient
 * horizontally across a background with 6 dp rounded corners, and shimmerEffect exposes it as a
 * Modifier chain call. Colors come from the theme's onSurface at low alpha unless a base color is
 * given.
 */
package app.ui.common

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Shimmer/skeleton loading modifier
class ShimmerModifier internal constructor(
    private val baseColor: Color = Color.Unspecified
) {
    @Composable
    operator fun invoke(modifier: Modifier = Modifier): Modifier {
        val surface = MaterialTheme.colorScheme.onSurface
        val highlightColor = surface.copy(alpha = 0.06f)
        // The Unspecified default means onSurface at 10% alpha; the highlight at 6% carries less
        // tint, so the moving band stands out from its surroundings.
        val actualBase = if (baseColor == Color.Unspecified) surface.copy(alpha = 0.1f) else baseColor

        val transition = rememberInfiniteTransition(label = "shimmer")
        // Runs linearly from 0 to 1000 over 1000 ms, then jumps back to 0, so the band moves one
        // unit per millisecond.
        val translateAnim by transition.animateFloat(
            initialValue = 0f,
            targetValue = 1000f,
            animationSpec = infiniteRepeatable(
                animation = tween(1000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "shimmer_translate"
        )

        // The gradient spans 400 px around the animated position; at 250 ms it runs from 50 to 450
        // with the highlight at 250, and areas outside it clamp to the base color.
        val brush = Brush.linearGradient(
            colors = listOf(actualBase, highlightColor, actualBase),
            start = Offset(translateAnim - 200f, 0f),
            end = Offset(translateAnim + 200f, 0f)
        )

        return modifier.background(brush, RoundedCornerShape(6.dp))
    }
}

/** The loading shimmer of skeleton placeholders, in the theme's onSurface tones. */
fun Modifier.shimmerEffect(): Modifier = composed { ShimmerModifier().invoke(this) }
