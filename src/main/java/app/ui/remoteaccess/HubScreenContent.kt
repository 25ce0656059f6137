package app.ui.remoteaccess

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.dashboard.DashboardUiState
import app.dashboard.DashboardViewModel
import app.theme.ThemeColors

/**
 * Forwards every piece of hub state unchanged to RemoteHubScreenContent; its only own work is
 * wrapping that content in pull-to-refresh with both paddings applied.
 */
@Composable
private fun HubScreenContent(
    padding: PaddingValues,
    controller: DashboardViewModel,
    contentPadding: PaddingValues,
    hubState: State<DashboardUiState>,
    scrollState: ScrollState,
    isWide: Boolean,
    theme: ThemeColors,
    accent: List<*>,
    selectedTab: MutableState<HubTab>,
    isSaving: MutableState<Boolean>,
    saveError: MutableState<String?>,
    advanced: List<*>,
    confirmDelete: MutableState<Boolean>,
    confirmCancel: MutableState<Boolean>,
    confirmEnable: MutableState<Boolean?>,
) {
    PullToRefreshBox(
        isRefreshing = hubState.value.isRefreshing || hubState.value.isCheckingInstallStatus,
        onRefresh = { controller.refreshCurrentRouter() },
        modifier = Modifier.fillMaxSize().padding(padding).padding(contentPadding),
    ) {
        RemoteHubScreenContent(
            scrollState,
            isWide,
            theme,
            accent,
            controller,
            hubState,
            selectedTab,
            isSaving,
            saveError,
            advanced,
            confirmDelete,
            confirmCancel,
            confirmEnable,
        )
    }
}
