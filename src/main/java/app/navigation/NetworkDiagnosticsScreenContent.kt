/*
 * Implements the two-argument composable lambda type that navigation's composable() takes, so an
 * instance can serve directly as a destination body. On each invocation it finds the "dashboard"
 * back stack entry and reads DashboardViewModel's UI state through that entry. It then resolves
 * RouterOsCapabilities from the router version and the User Manager flag. Finally it renders
 * NetworkDiagnosticsScreen inside PremiumWorkspaceShell, with the hub title as the current route.
 */
package app.navigation

import app.compose.helpers.ComposableBridge

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.dashboard.DashboardViewModel
import app.dashboard.NetworkDiagnosticsScreen
import ui.main.PremiumWorkspaceShell
import com.galnemex.mikrotik.data.model.RouterOsCapabilities

/**
 * The workspace hubs cards_workspace, network_workspace and advanced_tools; the route is the hub's
 * title.
 */
class NetworkDiagnosticsScreenContent(
    private val navController: NavController,
    private val title: String,
    private val viewModelFactory: AppViewModelFactory,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /** Function4's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3, p4)
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        run {
            // The dashboard entry may be missing from the back stack; then no router details are known.
            val dashboardEntry = remember {
                // getBackStackEntry throws when the route is not on the back stack, and
                // runCatching turns that case into null. Because remember has no keys, the lookup
                // runs once per composition of this destination.
                runCatching { navController.getBackStackEntry("dashboard") }.getOrNull()
            }
            val dashboardState = if (dashboardEntry == null) {
                null
            } else {
                // Using dashboardEntry as the store owner returns the instance held by the
                // dashboard destination rather than a new one for this entry. collectAsState then
                // recomposes this screen whenever the dashboard's state changes.
                viewModel<DashboardViewModel>(
                    viewModelStoreOwner = dashboardEntry,
                    factory = viewModelFactory,
                    extras = dashboardEntry.defaultViewModelCreationExtras,
                ).uiState.collectAsState().value
            }
            // When no dashboard entry exists, both arguments are null, so resolve receives no
            // router version and no package flag.
            val capabilities = RouterOsCapabilities.resolve(
                dashboardState?.routerVersion,
                dashboardState?.isUserManagerPackageInstalled
            )
            PremiumWorkspaceShell(
                navController = navController,
                currentRoute = title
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
