/*
 * Gives Java the hashCode, boxed form and text of a Dp built from a raw dp float, so the results
 * equal those of the Dp value.
 */
@file:JvmName("DpKt")

package app.compose.lowered

import androidx.compose.ui.unit.Dp

// Java names for Dp's value-class members (hashCode-impl, box-impl, toString-impl); the Dp
// travels as its float.

@JvmName("hashCode_impl")
fun loweredDpHashCode(value: Float): Int = Dp(value).hashCode()

@JvmName("box_impl")
fun loweredDpBox(value: Float): Any = Dp(value)

@JvmName("toString_impl")
fun loweredDpToString(value: Float): String = Dp(value).toString()
