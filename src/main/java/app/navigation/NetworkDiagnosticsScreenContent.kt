package app.navigation

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.dashboard.DashboardViewModel
import ui.main.PremiumWorkspaceShell
import com.galnemex.mikrotik.data.model.RouterOsCapabilities

fun NavGraphBuilder.networkDiagnosticsNavGraph(
    navController: NavHostController,
    title: String,
    viewModelFactory: AppViewModelFactory,
) {
    // Opening "network_diagnostics_graph" starts at "network_diagnostics", the only destination in
    // this graph.
    navigation(startDestination = "network_diagnostics", route = "network_diagnostics_graph") {
        composable("network_diagnostics") {
            // The dashboard entry may be missing from the back stack; then no router details are known.
            val dashboardEntry = remember {
                // getBackStackEntry throws when the route is not on the stack, and runCatching
                // turns that into null. Because of remember, the lookup runs only once per
                // composition of this destination.
                runCatching { navController.getBackStackEntry("dashboard") }.getOrNull()
            }
            val dashboardState = if (dashboardEntry == null) {
                null
            } else {
                // Scoping to the dashboard entry reuses the dashboard's existing
                // DashboardViewModel and its state instead of creating a fresh one here.
                viewModel<DashboardViewModel>(
                    viewModelStoreOwner = dashboardEntry,
                    factory = viewModelFactory,
                    extras = dashboardEntry.defaultViewModelCreationExtras,
                ).uiState.collectAsState().value
            }
            // Both arguments are null when no dashboard entry exists, so resolve must handle
            // unknown version data.
            val capabilities = RouterOsCapabilities.resolve(
                dashboardState?.routerOsVersion,
                dashboardState?.isRouterOsV7
            )
            PremiumWorkspaceShell(
                navController = navController,
                title = title
            ) { contentPadding ->
                NetworkDiagnosticsScreen(
                    title = title,
                    navController = navController,
                    viewModelFactory = viewModelFactory,
                    capabilities = capabilities,
                    contentPadding = contentPadding,
                )
            }
        }
    }
}
