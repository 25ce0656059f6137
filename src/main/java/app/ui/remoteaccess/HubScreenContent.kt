/*
 * Hosts the remote hub screen inside a pull-to-refresh container tied to the dashboard view model.
 * Pulling down asks the controller to refresh the current router, and the refresh indicator
 * follows two flags in the hub state. Every other argument is forwarded unchanged to
 * RemoteHubScreenContent.
 */
package app.ui.remoteaccess

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.dashboard.DashboardUiState
import app.dashboard.DashboardViewModel
import app.theme.ThemeColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HubScreenContent(
    padding: PaddingValues,
    controller: DashboardViewModel,
    contentPadding: PaddingValues,
    hubState: State<DashboardUiState>,
    scrollState: ScrollState,
    isWide: Boolean,
    theme: ThemeColors,
    hubItems: List<KeyedRequirement>,
    selectedQuick: MutableState<Boolean>,
    selectedVpn: MutableState<Boolean>,
    selectedDetail: MutableState<Boolean>,
    vpnItems: List<KeyedRequirement>,
    vpnDialog: MutableState<Boolean>,
    vpnPath: MutableState<Boolean>,
    vpnConfirm: MutableState<Boolean>,
) {
    // The indicator shows while either flag is true, so isRefreshing false with
    // isCheckingInstallStatus true still spins; the modifier applies the outer padding first, then
    // contentPadding.
    PullToRefreshBox(
        isRefreshing = hubState.value.isRefreshing || hubState.value.isCheckingInstallStatus,
        onRefresh = { controller.refreshCurrentRouter() },
        modifier = Modifier.fillMaxSize().padding(padding).padding(contentPadding),
    ) {
        // Arguments are positional, so their order must match the callee's parameters; the
        // MutableState holders are passed by reference, so writes through them reach the caller.
        RemoteHubScreenContent(
            scrollState,
            isWide,
            theme,
            hubItems,
            controller,
            hubState,
            selectedQuick,
            selectedVpn,
            selectedDetail,
            vpnItems,
            vpnDialog,
            vpnPath,
            vpnConfirm,
        )
    }
}
