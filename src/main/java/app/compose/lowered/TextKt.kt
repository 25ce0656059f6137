/*
 * Draws material3 Text from a String for Java callers, turning primitive arguments back into value
 * classes. Colours come from packed longs, and font size, letter spacing and line height go
 * through textUnitOf. Overflow goes through textOverflowOf. Every styling default is unspecified
 * or null, so the values in style, the LocalTextStyle of the call site, take effect.
 */
@file:JvmName("TextKt")

package app.compose.lowered

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

// Java name for material3's Text--4IGK_g (the String overload). Value-class arguments travel as
// their JVM values: Color and TextUnit as packed longs, TextOverflow as its int; the defaults are
// material3 1.3.2's.

@Composable
@JvmName("Text__4IGK_g")
fun loweredText(
    text: String,
    modifier: Modifier = Modifier,
    color: Long = Color.Unspecified.value.toLong(),
    fontSize: Long = UNSPECIFIED_TEXT_UNIT,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: Long = UNSPECIFIED_TEXT_UNIT,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: Long = UNSPECIFIED_TEXT_UNIT,
    overflow: Int = TEXT_OVERFLOW_CLIP,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) {
    // maxLines defaults to Int.MAX_VALUE, so text wraps with no line limit unless the caller sets
    // one. Text requires minLines to be from 1 up to maxLines.
    Text(
        text = text,
        modifier = modifier,
        color = Color(color.toULong()),
        fontSize = textUnitOf(fontSize),
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = textUnitOf(letterSpacing),
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = textUnitOf(lineHeight),
        overflow = textOverflowOf(overflow),
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        style = style,
    )
}

// TextUnit packs its type in bits 32..39 (0 = unspecified, 1 = sp, 2 = em) and the float bits below.
private const val UNSPECIFIED_TEXT_UNIT: Long = 0x7FC00000L // TextUnit.Unspecified: type 0, value NaN

/**
 * This is Clip's int, matching the list above textOverflowOf.
 */
private const val TEXT_OVERFLOW_CLIP = 1

/**
 * Reads the type bits and the float bits. 16.sp arrives as 0x141800000: the low bits 0x41800000
 * are 16f, and the type bits 0x100000000 pick Sp.
 */
private fun textUnitOf(packed: Long): TextUnit {
    val value = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
    // Any type other than sp or em, including the unspecified default, gives TextUnit.Unspecified,
    // and the float is dropped.
    return when (packed and 0xFF00000000L) {
        0x100000000L -> TextUnit(value, TextUnitType.Sp)
        0x200000000L -> TextUnit(value, TextUnitType.Em)
        else -> TextUnit.Unspecified
    }
}

// TextOverflow's int values: Clip 1, Ellipsis 2, Visible 3, StartEllipsis 4, MiddleEllipsis 5.
private fun textOverflowOf(value: Int): TextOverflow = when (value) {
    // Unknown ints fall back to Clip, as 1 does.
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    4 -> TextOverflow.StartEllipsis
    5 -> TextOverflow.MiddleEllipsis
    else -> TextOverflow.Clip
}
