/*
 * Sets size, height or width on a Java-built modifier chain from dp floats.
 */
@file:JvmName("SizeKt")

package app.compose.lowered

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Java names for foundation's size-3ABfNKs / height-3ABfNKs / width-3ABfNKs; the Dp travels as its float value.

@JvmName("size_3ABfNKs")
fun loweredSize(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

/**
 * Only the height is set; the width still follows the incoming constraints.
 */
@JvmName("height_3ABfNKs")
fun loweredHeight(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

/**
 * Counterpart of loweredHeight, for width alone.
 */
@JvmName("width_3ABfNKs")
fun loweredWidth(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))
