/*
 * Fills a scaffold content slot with a full-size pull-to-refresh container and places the
 * dashboard body inside it. The refresh indicator follows the isRefreshing flag of uiState, and a
 * pull calls back through a MappingTransform built over viewModel with the selector 2. Every other
 * constructor field is handed unchanged to DashboardBodyLambda, so this class only adds the
 * refresh wrapper between the caller and the body.
 */
package app.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.galnemex.mikrotik.data.model.RouterOsCapabilities
import com.galnemex.mikrotik.data.model.RouterUsageType
import androidx.navigation.NavController

/**
 * The MutableState fields are passed on as the same holder objects, so the body reads and writes
 * the values that the caller owns.
 */
internal class DashboardContentLambda(
    private val viewModel: DashboardViewModel,
    private val uiState: State<DashboardUiState>,
    private val contentPadding: PaddingValues,
    private val scrollState: ScrollState,
    private val capabilities: RouterOsCapabilities,
    private val listState: NavController,
    private val refreshing: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val isWide: Boolean,
    private val isAdmin: Boolean,
    private val usageType: RouterUsageType,
    private val hotspotState: MutableState<Boolean>,
    private val pppState: MutableState<Boolean>,
    private val dhcpState: MutableState<Boolean>,
    private val wirelessState: MutableState<Boolean>,
    private val dashboardState: State<DashboardUiState>,
    private val refreshState: MutableState<Boolean>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(p1: PaddingValues) {
        // Reading the state's value during composition subscribes this scope, so the spinner
        // recomposes whenever a new refreshing flag is published.
        val refreshing2 = uiState.value.isRefreshing
        val modifier = Modifier.fillMaxSize()
        // The body receives both p1, the padding given at call time, and the captured
        // contentPadding. It is invoked directly with the box's scope, the current composer and a
        // changed mask of 0.
        PullToRefreshBox(
            isRefreshing = refreshing2,
            onRefresh = MappingTransform(viewModel, 2),
            modifier = modifier,
            content = {
                DashboardBodyLambda(
                    p1,
                    contentPadding,
                    uiState,
                    scrollState,
                    capabilities,
                    viewModel,
                    listState,
                    refreshing,
                    errorState,
                    isWide,
                    isAdmin,
                    usageType,
                    hotspotState,
                    pppState,
                    dhcpState,
                    wirelessState,
                    dashboardState,
                    refreshState,
                ).invoke(this, currentComposer, 0)
            },
        )
    }
}
