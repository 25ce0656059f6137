/*
 * Passes a Color to and from Java as the long whose bits equal its ULong value, so toLong and
 * toULong round-trip it unchanged.
 */
@file:JvmName("ColorKt")

package app.compose.lowered

import androidx.compose.ui.graphics.Color

// Java name for Color.Companion's getWhite-0d7_KjU; the Color travels as its packed long.

@JvmName("getWhite_0d7_KjU")
fun loweredWhite(): Long = Color.White.value.toLong()

// Java names for Color's value-class members hashCode-impl and toString-impl.

@JvmName("hashCode_impl")
fun loweredColorHashCode(value: Long): Int = Color(value.toULong()).hashCode()

/**
 * Because of that bit-for-bit conversion, the text and the hash equal those of the Color itself.
 */
@JvmName("toString_impl")
fun loweredColorToString(value: Long): String = Color(value.toULong()).toString()
