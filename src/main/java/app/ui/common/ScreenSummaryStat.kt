/*
 * A label with an optional vector icon, which is null when omitted.
 */
package app.ui.common

import androidx.compose.ui.graphics.vector.ImageVector

data class ScreenSummaryStat(
    val label: String,
    val icon: ImageVector? = null
)
