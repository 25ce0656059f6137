/*
 * Finds out which router the workspace hubs should show by reading the dashboard's view model from
 * its back stack entry, then builds one WorkspaceHub and lets it fill the padded screen. The route
 * string picks the title resource and two hub flags. The dashboard's ui state supplies the router
 * id and label, which are wrapped in a RouterSessionScope state that is null when there is no
 * router.
 */
package app.dashboard

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.router2.RouterSessionScope
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.RouterOsCapabilities
import ui.main.WorkspaceHub

/** The title of a workspace hub route: cards_workspace, network_workspace or advanced_tools. */
internal fun workspaceTitleRes(route: String): Int = when (route) {
    "cards_workspace" -> R.string.w5_cards
    "advanced_tools" -> R.string.w5_advanced
    else -> R.string.w5_network
}

/**
 * Body of the workspace hubs (cards_workspace, network_workspace, advanced_tools): the hub of the
 * route named by title, for the router the dashboard has open. Without a dashboard entry on the back
 * stack no router is known and the hub shows its no-router text.
 */
@Composable
fun NetworkDiagnosticsScreen(
    title: String,
    navController: NavController,
    viewModelFactory: ViewModelProvider.Factory,
    capabilities: RouterOsCapabilities?,
    contentPadding: PaddingValues,
) {
    // getBackStackEntry throws when no dashboard entry exists, so that failure becomes null.
    // remember keeps this first result while the screen stays in composition.
    val dashboardEntry = remember { runCatching { navController.getBackStackEntry("dashboard") }.getOrNull() }
    // Scoping to the dashboard's entry returns the instance stored under that entry, which is
    // shared with every other caller scoped to it.
    val dashboardState = dashboardEntry?.let { entry ->
        viewModel<DashboardViewModel>(
            viewModelStoreOwner = entry,
            factory = viewModelFactory,
            extras = entry.defaultViewModelCreationExtras,
        ).uiState.collectAsState().value
    }
    val routerId = dashboardState?.currentRouterId.orEmpty()
    // The router's reported identity wins, then the saved router's label, and RouterSessionScope
    // finally falls back to the id. Example: with no identity, a saved label Office and id r1, the
    // scope is labelled Office.
    val label = dashboardState?.routerIdentity ?: dashboardState?.savedRouters?.firstOrNull { it.id == routerId }?.label
    val routerState = remember(routerId, label) {
        mutableStateOf(if (routerId.isEmpty()) null else RouterSessionScope(routerId, routerId, label ?: routerId))
    }
    // Also keyed on routerState, which is rebuilt whenever routerId or label changes, so a
    // different router gets a new hub.
    val hub = remember(title, capabilities, routerId, routerState) {
        WorkspaceHub(
            title == "advanced_tools",
            navController,
            workspaceTitleRes(title),
            title == "cards_workspace",
            capabilities,
            routerId,
            routerState,
        )
    }
    BoxWithConstraints(modifier = Modifier.fillMaxSize().padding(contentPadding)) {
        hub(this)
    }
}
