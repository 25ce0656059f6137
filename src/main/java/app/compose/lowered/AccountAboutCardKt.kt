/*
 * Gives Java code a plain-named entry to AccountInfoRow. The color arrives as a long and is
 * rebuilt with Color(valueColor.toULong()), keeping its bit pattern exactly. The default packs
 * Color.Unspecified the same way, so leaving out valueColor passes Unspecified through.
 */
@file:JvmName("AccountAboutCardKt")

package app.compose.lowered

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Java callers name the account overview's AccountInfoRow by its lowered form, whose JVM name is
// mangled (AccountInfoRow-cf5BqRc: it takes a Color). This facade has the same lowered signature
// under a Java name; the Color value travels as its packed long.

@Composable
@JvmName("AccountInfoRow")
fun loweredAccountInfoRow(
    label: String,
    value: String,
    valueColor: Long = Color.Unspecified.value.toLong(),
    showDivider: Boolean = false,
) {
    ui.about.AccountInfoRow(label, value, Color(valueColor.toULong()), showDivider)
}
