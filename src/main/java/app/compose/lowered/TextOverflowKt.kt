@file:JvmName("TextOverflowKt")

package app.compose.lowered

import androidx.compose.ui.text.style.TextOverflow

// Java name for TextOverflow.Companion's getEllipsis-gIe3tQ8; the value class travels as its int.

@JvmName("getEllipsis_gIe3tQ8")
fun loweredEllipsis(): TextOverflow = TextOverflow.Ellipsis
