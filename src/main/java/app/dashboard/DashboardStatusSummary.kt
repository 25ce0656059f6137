/*
 * Holds one status tile's icon, texts, intent and click action as one value.
 */
package app.dashboard

import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.common.DashboardIntent

data class DashboardStatusSummary(
    val icon: ImageVector,
    val label: String,
    val value: String,
    val intent: DashboardIntent,
    val onClick: () -> Unit,
)
