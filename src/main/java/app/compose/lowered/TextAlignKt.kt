@file:JvmName("TextAlignKt")

package app.compose.lowered

import androidx.compose.ui.text.style.TextAlign

// Java name for TextAlign.Companion's getCenter-e0LSkKk; the value class travels as its int.

@JvmName("getCenter_e0LSkKk")
fun loweredCenter(): TextAlign = TextAlign.Center

// box-impl: the boxed TextAlign that a nullable TextAlign parameter takes.
@JvmName("box_impl")
fun loweredTextAlignBox(value: TextAlign): TextAlign? = value
