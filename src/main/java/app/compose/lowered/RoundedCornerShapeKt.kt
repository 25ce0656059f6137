@file:JvmName("RoundedCornerShapeKt")

package app.compose.lowered

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

// Java name for foundation's RoundedCornerShape-0680j_4 (size given in Dp, passed as its float value).

@JvmName("RoundedCornerShape_0680j_4")
fun loweredRoundedCornerShape(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))
