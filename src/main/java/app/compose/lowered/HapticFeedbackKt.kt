/*
 * Lets Java trigger a long-press haptic: it fetches the LongPress type and hands it to a
 * HapticFeedback.
 */
@file:JvmName("HapticFeedbackKt")

package app.compose.lowered

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

// Java names for HapticFeedbackType.Companion's getLongPress-5zf0vsI and HapticFeedback's
// performHapticFeedback-CdsT49E; the HapticFeedbackType travels as its int.

@JvmName("getLongPress_5zf0vsI")
fun loweredLongPress(): HapticFeedbackType = HapticFeedbackType.LongPress

/**
 * The type arrives already built, for example from loweredLongPress.
 */
@JvmName("performHapticFeedback_CdsT49E")
fun HapticFeedback.loweredPerformHapticFeedback(hapticFeedbackType: HapticFeedbackType) =
    performHapticFeedback(hapticFeedbackType)
