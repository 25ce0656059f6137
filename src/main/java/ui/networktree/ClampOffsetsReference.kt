/*
 * Adapts the stored limits and offset states into a function of scale and two offsets, forwarding
 * each call unchanged to clampOffsets together with them and returning its pair.
 */
package ui.networktree

import androidx.compose.runtime.MutableFloatState

class ClampOffsetsReference(
    private val maxOffsetX: Float,
    private val maxOffsetY: Float,
    private val maxScale: Float,
    private val offsetXState: MutableFloatState,
    private val offsetYState: MutableFloatState
) : (Float, Float, Float) -> Pair<Float, Float> {
    override operator fun invoke(scale: Float, offsetX: Float, offsetY: Float): Pair<Float, Float> = clampOffsets(
        maxOffsetX,
        maxOffsetY,
        maxScale,
        offsetXState,
        offsetYState,
        scale,
        offsetX,
        offsetY
    )
}
