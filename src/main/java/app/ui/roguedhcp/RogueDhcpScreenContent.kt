/*
 * Chooses between a skeleton placeholder and the real pull-to-refresh screen based on the loading
 * state. Once it has data, the screen's body is shown inside a refresh box whose spinner follows
 * isLoading and whose pull gesture calls refresh.
 */
package app.ui.roguedhcp

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.common.SkeletonList

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RogueDhcpScreenContent(
    contentPadding: PaddingValues,
    viewModel: RogueDhcpViewModel,
    uiState: State<UiState>,
    innerPadding: PaddingValues
) {
    // The skeleton appears only on a first load with no DHCP servers yet. A reload that already
    // has servers keeps them visible and shows the refresh spinner instead. The return stops
    // anything else from being emitted in that case.
    if (uiState.value.isLoading && uiState.value.dhcpServers.isEmpty()) {
        // The paddings stack: innerPadding, then contentPadding, then 16dp horizontal and 8dp
        // vertical.
        SkeletonList(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(contentPadding)
                .padding(horizontal = 16.dp, vertical = 8.dp)
        )
        return
    }

    // This box gets innerPadding and contentPadding but not the extra 16/8dp. The refreshed
    // content adds its own 16/12dp.
    PullToRefreshBox(
        isRefreshing = uiState.value.isLoading,
        onRefresh = remember(viewModel) { { viewModel.refresh() } },
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .padding(contentPadding),
    ) {
        RogueDhcpRefreshContent(viewModel = viewModel, uiState = uiState)
    }
}
