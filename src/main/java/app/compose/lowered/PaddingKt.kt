/*
 * Builds padding modifiers and PaddingValues for Java from dp floats, each wrapped in Dp before
 * foundation is called.
 */
@file:JvmName("PaddingKt")

package app.compose.lowered

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Java names for foundation's padding-VpY3zN4, padding-3ABfNKs and PaddingValues-YgX7TsA; Dp values
// travel as floats.

@JvmName("padding_VpY3zN4")
fun loweredPadding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
    modifier.padding(horizontal = Dp(horizontal), vertical = Dp(vertical))

/**
 * The same dp goes on all four sides, so 8f adds 8.dp left, top, right and bottom.
 */
@JvmName("padding_3ABfNKs")
fun loweredPadding(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

/**
 * Returns PaddingValues rather than a modifier; horizontal fills start and end, and vertical fills
 * top and bottom.
 */
@JvmName("PaddingValues_YgX7TsA")
fun loweredPaddingValues(horizontal: Float, vertical: Float): PaddingValues =
    PaddingValues(horizontal = Dp(horizontal), vertical = Dp(vertical))
