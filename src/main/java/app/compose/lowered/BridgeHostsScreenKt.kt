/*
 * Java-callable entry to QuickStat. It forwards icon, value and modifier unchanged and rebuilds
 * the color from its packed long with toULong, so a Color.value converted to long arrives with the
 * same bits.
 */
@file:JvmName("BridgeHostsScreenKt")

package app.compose.lowered

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

// Java callers name the bridge hosts screen's QuickStat by its lowered form, whose JVM name is
// mangled (it takes a Color). This facade has the same lowered signature under the Java name; the
// Color travels as its packed long.

@Composable
@JvmName("QuickStat")
fun loweredQuickStat(icon: ImageVector, value: String, color: Long, modifier: Modifier) {
    app.ui.bridge.QuickStat(icon, value, Color(color.toULong()), modifier)
}
