/*
 * Renders the network tools screen as a vertical stack: a tool-selection card, a loading bar, an
 * optional error banner, and the active tool's tab filling the remaining height. Every section
 * reads the one UiState held in state, so each change to it recomposes the stack. User actions go
 * back through the view model's selectTool and clearError.
 */
package ui.networktools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.common.AppTopLoadingBar
import app.ui.common.SharedUiComponents

class NetworkToolsScreenContent(
    private val padding: PaddingValues,
    private val viewModel: NetworkToolsViewModel2,
    private val state: androidx.compose.runtime.State<UiState>,
) {
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        // The scaffold's contentPadding is applied first and the constructor's padding inside it,
        // so the two insets add up.
        Column(
            Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            NetworkWorkspaceOverviewCard(
                state = state.value,
                onSelectTool = viewModel::selectTool,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            )

            AppTopLoadingBar(state.value.isLoading)

            // ── Error banner (non-blocking — shown even while loading) ─────────
            state.value.error?.let { err ->
                val friendly = SharedUiComponents.friendlyError(err)
                // The dismiss handler is remembered against the State holder and the view model,
                // so the same callback instance is passed on each recomposition while those two
                // stay the same.
                CompactNetworkErrorBanner(
                    message = friendly,
                    onDismiss = remember(state, viewModel) { viewModel::clearError },
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                )
            }

            // Weight 1f gives this box all the height left after the card, the bar and the banner,
            // so the tab below gets a bounded area.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                when (state.value.selectedTool) {
                    TaskFilterMode.PING -> PingTab(state = state.value, viewModel = viewModel)
                    TaskFilterMode.TRACEROUTE -> TracerouteTab(state = state.value, viewModel = viewModel)
                    TaskFilterMode.BANDWIDTH -> BandwidthTab(state = state.value, viewModel = viewModel)
                    TaskFilterMode.NEIGHBORS -> NeighborsInlineTab(state = state.value, viewModel = viewModel)
                }
            }
        }
    }
}
