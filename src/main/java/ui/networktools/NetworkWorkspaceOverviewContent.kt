/*
 * Lays out the four tool chips in a grid whose column count follows the available width. Each chip
 * shows a result-count badge and whether it is selected. The code must run inside a
 * BoxWithConstraints, because it reads maxWidth from that scope. Clicks go straight to
 * onToolSelected with the chip's tool.
 */
package ui.networktools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

class NetworkWorkspaceOverviewContent(
    private val state: UiState,
    private val onToolSelected: (TaskFilterMode) -> Unit,
) {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // Example: at 700dp width there are 4 columns and one row; at 400dp there are 2 columns,
        // and chunked gives two rows of two chips.
        val columns = if (maxWidth >= 600.dp) 4 else 2
        // Each badge is the count of that tool's results as text, or null when the count is zero,
        // so 3 ping results show "3" and none show no badge.
        val tools = listOf(
            NetworkToolOption(
                tool = TaskFilterMode.PING,
                title = stringResource(R.string.networktools_tab_ping),
                icon = AppIcons.pingIcon(),
                badge = state.pingResults.size.takeIf { it > 0 }?.toString(),
            ),
            NetworkToolOption(
                tool = TaskFilterMode.TRACEROUTE,
                title = stringResource(R.string.networktools_tab_traceroute),
                icon = AppIcons.tracerouteIcon(),
                badge = state.tracerouteResults.size.takeIf { it > 0 }?.toString(),
            ),
            NetworkToolOption(
                tool = TaskFilterMode.BANDWIDTH,
                title = stringResource(R.string.networktools_tab_bandwidth),
                icon = AppIcons.bandwidthIcon(),
                badge = state.bandwidthResults.size.takeIf { it > 0 }?.toString(),
            ),
            NetworkToolOption(
                tool = TaskFilterMode.NEIGHBORS,
                title = stringResource(R.string.network_workspace_neighbors),
                icon = AppIcons.shareIcon(),
                badge = state.neighbors.size.takeIf { it > 0 }?.toString(),
            ),
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // chunked splits the list into rows of at most columns chips; with four tools, both 2
            // and 4 columns fill every row.
            tools.chunked(columns).forEach { row ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each chip gets weight 1f so a row's chips share its width equally. Its click
                    // lambda is remembered per callback and option, keeping it stable across
                    // recompositions.
                    row.forEach { option ->
                        CompactToolChip(
                            label = option.title,
                            icon = option.icon,
                            selected = state.selectedTool == option.tool,
                            badgeText = option.badge,
                            onClick = remember(onToolSelected, option) { { onToolSelected(option.tool) } },
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }
        }
    }
}
