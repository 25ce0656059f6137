/*
 * Draws the hotspot hosts screen's quick stat from Java: the tint Color is rebuilt from its long
 * and HostQuickStat is called.
 */
@file:JvmName("HotspotHostsComponents")

package app.compose.lowered

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

// Java callers name the hotspot hosts screen's HostQuickStat by its lowered form, whose JVM name is
// mangled (it takes a Color). This facade has the same lowered signature under the Java name; the
// Color travels as its packed long.

@Composable
@JvmName("hostQuickStat")
fun loweredHostQuickStat(icon: ImageVector, label: String, tint: Long, modifier: Modifier) {
    // modifier has no default here, so Java callers always pass one.
    ui.hotspot.HostQuickStat(icon, label, Color(tint.toULong()), modifier)
}
