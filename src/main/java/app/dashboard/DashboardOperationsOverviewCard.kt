/*
 * Lays out a dashboard overview card with a grid of three status summaries on top, followed by the
 * router overview sidebar and the storage usage card. In compact mode those two panels sit side by
 * side in a row; otherwise they stack vertically in the column. The same uiState feeds both
 * panels, and both action callbacks go straight to the storage card.
 */
package app.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun DashboardOperationsOverviewCard(
    firstMetric: DashboardStatusSummary,
    secondMetric: DashboardStatusSummary,
    thirdMetric: DashboardStatusSummary,
    compact: Boolean,
    uiState: DashboardUiState,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The grid always gets exactly three items, in the order first, second, third, and
        // receives the same compact flag as this card.
        StatusSummaryGrid(
            items = listOf(firstMetric, secondMetric, thirdMetric),
            compact = compact,
        )
        if (compact) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(18.dp),
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
            ) {
                // The weights 1.2f and 1f split the row's width left after the 18.dp gap, so the
                // sidebar gets about 55% (1.2 of 2.2) and the storage card about 45%.
                RouterOverviewSidebar(
                    uiState = uiState,
                    modifier = Modifier.weight(1.2f),
                )
                // The Box takes the weighted width and pins the storage card to the top start
                // instead of letting it fill the cell.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    StorageUsageMiniCard(
                        uiState = uiState,
                        onPrimaryAction = onPrimaryAction,
                        onSecondaryAction = onSecondaryAction,
                    )
                }
            }
        } else {
            // Without weights, each panel takes its own size and sits under the grid with the
            // column's 10.dp spacing.
            RouterOverviewSidebar(uiState = uiState)
            StorageUsageMiniCard(
                uiState = uiState,
                onPrimaryAction = onPrimaryAction,
                onSecondaryAction = onSecondaryAction,
            )
        }
    }
}
