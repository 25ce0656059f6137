/*
 * Acts as a no-argument callback whose behaviour depends on which public constructor built it. The
 * private constructor stores both state holders untyped, and invoke casts them back to the types
 * that constructor took, as chosen by mode.
 */
package app.login

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import ui.cardgenerator.formatValue

// Mode 0 turns a finished horizontal drag into a page change (0 or 1) once it passes the threshold;
// mode 1 stores the formatted value and raises the flag.
class DragThresholdAction private constructor(
    private val mode: Int,
    private val threshold: Float,
    private val dragOffset: Any?,
    private val currentIndex: Any?,
) : Function0<Unit>
{
    constructor(
        threshold: Float,
        valueText: MutableState<String>,
        flag: MutableState<Boolean>
    ) : this(1, threshold, valueText, flag)

    constructor(
        dragOffset: Ref.FloatRef,
        threshold: Float,
        currentIndex: MutableIntState
    ) : this(0, threshold, dragOffset, currentIndex)

    override fun invoke() {
        if (mode == 0) {
            val dragOffset = this.dragOffset as Ref.FloatRef
            val currentIndex = this.currentIndex as MutableIntState
            // Offsets are in pixels. With a threshold of 80, an offset of -120 moves the index
            // from 0 to 1, +120 moves it from 1 to 0, and -50 leaves it unchanged.
            if (dragOffset.element < -threshold) {
                // The index is clamped to 0..1, so swiping left again on page 1 stays on 1.
                currentIndex.intValue = minOf(currentIndex.intValue + 1, 1)
            } else if (dragOffset.element > threshold) {
                currentIndex.intValue = maxOf(currentIndex.intValue - 1, 0)
            }
            // The offset is cleared after every finished drag, whether or not it passed the
            // threshold, so the next gesture starts from zero.
            dragOffset.element = 0f
        } else {
            (this.dragOffset as MutableState<String>).value = formatValue(threshold)
            (this.currentIndex as MutableState<Boolean>).value = true
        }
    }
}
