/*
 * Draws a material3 vector icon for Java callers.
 */
@file:JvmName("IconKt")

package app.compose.lowered

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

// Java callers name material3's Icon by its mangled JVM name (Icon-ww6aTOc), which Java cannot spell.
// This facade has the same lowered signature under a Java name; the Color value travels as its packed long.

@Composable
@JvmName("Icon_ww6aTOc")
fun loweredIcon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Long = LocalContentColor.current.value.toLong(),
) {
    // A tint left out is the LocalContentColor read where this is called. A null
    // contentDescription leaves the icon without an accessibility label.
    Icon(imageVector, contentDescription, modifier, Color(tint.toULong()))
}
