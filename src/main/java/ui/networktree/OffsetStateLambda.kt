package ui.networktree

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Kind 0 stores a new offset value; any other kind applies the offset to a graphics layer
 * as a non-negative horizontal shift, with alpha fading from 1 down to 0.3.
 */
internal class OffsetStateLambda(
    private val offsetState: MutableFloatState,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
                when (kind) {
                    0 -> {
                        // For kind 0 the argument must be a Float, and for other kinds a
                        // GraphicsLayerScope; the wrong type throws a cast exception.
                        val drag = p1 as Float
                        offsetState.floatValue = drag
                        return
                    }

                    else -> {
                        val s = p1 as GraphicsLayerScope
                        val offset = offsetState.floatValue
                        // Negative offsets are clamped so the layer never shifts left.
                        s.translationX = if (offset < 0f) 0f else offset
                        // Alpha falls linearly over 600 units: offset 300 gives 0.5, and 420 or
                        // more gives the floor of 0.3; negative offsets clamp to 1.
                        s.alpha = (1f - (offsetState.floatValue / 600f)).coerceIn(0.3f, 1f)
                    }
                }
    }
}
