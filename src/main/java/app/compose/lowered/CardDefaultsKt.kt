/*
 * Turns Java-friendly arguments into material3 card colours and elevations: each colour arrives as
 * the packed long of a Color and is rebuilt with Color(toULong()), and each elevation arrives as a
 * dp float and is wrapped in Dp. Default colours chain in parameter order. contentColor is read
 * from the theme for the given containerColor, and disabledContentColor is that content colour at
 * alpha 0.38. Passing contentColor alone therefore also changes the disabled content colour.
 */
@file:JvmName("CardDefaultsKt")

package app.compose.lowered

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// Java names for material3's CardDefaults.cardColors-ro_MJ88 and cardElevation-aqJV_2Y (the object is a
// singleton, so the facades take no receiver). Colours travel as packed longs, elevations as Dp floats; the
// defaults are material3 1.3.2's (the filled card's elevation tokens: level 0, hovered level 1 = 1 dp,
// dragged level 3 = 6 dp).

@Composable
@JvmName("cardColors_ro_MJ88")
fun loweredCardColors(
    containerColor: Long = Color.Unspecified.value.toLong(),
    contentColor: Long = contentColorFor(Color(containerColor.toULong())).value.toLong(),
    disabledContainerColor: Long = Color.Unspecified.value.toLong(),
    disabledContentColor: Long = Color(contentColor.toULong()).copy(alpha = 0.38f).value.toLong(),
): CardColors = CardDefaults.cardColors(
    containerColor = Color(containerColor.toULong()),
    contentColor = Color(contentColor.toULong()),
    disabledContainerColor = Color(disabledContainerColor.toULong()),
    disabledContentColor = Color(disabledContentColor.toULong()),
)

/**
 * Each float is a dp count, so 6f becomes 6.dp. Every state's elevation can be set on its own, and
 * any left out keep the values listed above.
 */
@Composable
@JvmName("cardElevation_aqJV_2Y")
fun loweredCardElevation(
    defaultElevation: Float = 0f,
    pressedElevation: Float = 0f,
    focusedElevation: Float = 0f,
    hoveredElevation: Float = 1f,
    draggedElevation: Float = 6f,
    disabledElevation: Float = 0f,
): CardElevation = CardDefaults.cardElevation(
    defaultElevation = Dp(defaultElevation),
    pressedElevation = Dp(pressedElevation),
    focusedElevation = Dp(focusedElevation),
    hoveredElevation = Dp(hoveredElevation),
    draggedElevation = Dp(draggedElevation),
    disabledElevation = Dp(disabledElevation),
)
