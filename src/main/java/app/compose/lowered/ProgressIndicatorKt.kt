/*
 * Draws an indeterminate material3 circular progress spinner for Java callers, converting colours,
 * stroke width and stroke cap from primitives. The two private helpers map StrokeCap to and from
 * its int, so the default cap survives the trip through the Int parameter.
 */
@file:JvmName("ProgressIndicatorKt")

package app.compose.lowered

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp

// Java name for material3's indeterminate CircularProgressIndicator-LxG7B9w. Colours travel as packed
// longs, the stroke width as the Dp float, the StrokeCap as its int; the defaults are material3 1.3.2's.

@Composable
@JvmName("CircularProgressIndicator_LxG7B9w")
fun loweredCircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Long = ProgressIndicatorDefaults.circularColor.value.toLong(),
    strokeWidth: Float = ProgressIndicatorDefaults.CircularStrokeWidth.value,
    trackColor: Long = ProgressIndicatorDefaults.circularIndeterminateTrackColor.value.toLong(),
    strokeCap: Int = strokeCapValue(ProgressIndicatorDefaults.CircularIndeterminateStrokeCap),
) {
    // The indeterminate overload is chosen because no progress value is passed.
    CircularProgressIndicator(
        modifier = modifier,
        color = Color(color.toULong()),
        strokeWidth = Dp(strokeWidth),
        trackColor = Color(trackColor.toULong()),
        strokeCap = strokeCapOf(strokeCap),
    )
}

// StrokeCap's int values: Butt 0, Round 1, Square 2.
private fun strokeCapOf(value: Int): StrokeCap = when (value) {
    1 -> StrokeCap.Round
    2 -> StrokeCap.Square
    else -> StrokeCap.Butt
}

/**
 * This is the inverse of strokeCapOf and is used only for the default parameter. Any cap other
 * than Round or Square maps to 0, which strokeCapOf reads back as Butt.
 */
private fun strokeCapValue(cap: StrokeCap): Int = when (cap) {
    StrokeCap.Round -> 1
    StrokeCap.Square -> 2
    else -> 0
}
