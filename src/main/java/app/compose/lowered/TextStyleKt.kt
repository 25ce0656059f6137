@file:JvmName("TextStyleKt")

package app.compose.lowered

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

// Java name for a TextStyle built from font size, weight, family, letter spacing and line height, the other
// arguments at their defaults (Java cannot call TextStyle's constructors, which take value classes). Each
// TextUnit travels as its packed long.

@JvmName("TextStyle")
fun loweredTextStyle(
    fontSize: TextUnit,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: TextUnit,
    lineHeight: TextUnit,
): TextStyle = TextStyle(
    fontSize = fontSize,
    fontWeight = fontWeight,
    fontFamily = fontFamily,
    letterSpacing = letterSpacing,
    lineHeight = lineHeight,
)
