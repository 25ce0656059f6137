@file:JvmName("ArrangementKt")

package app.compose.lowered

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

// Java name for foundation's Arrangement.spacedBy-0680j_4 (the object is a singleton, so the facade takes no
// receiver); the Dp travels as its float value.

@JvmName("spacedBy_0680j_4")
fun loweredSpacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(space))
