package app.navigation

import app.compose.helpers.ComposableBridge

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.dashboard.DashboardViewModel
import ui.about.UserGuideScreen
import ui.main.PremiumWorkspaceShell
import com.galnemex.mikrotik.data.model.RouterOsCapabilities

/**
 * Content for the "user_guide" route, run as a composable with the route's back stack entry.
 */
class AppInfoRouteContent(
    private val factory: AppViewModelFactory,
    private val navController: NavController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /** Function4's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3, p4)
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The live router connection, null while none is open.
        val isConnected = factory.appContainer.sessionStore.activeRouter.collectAsState()
        // getBackStackEntry throws when "dashboard" is not on the back stack, so a failed lookup
        // becomes null. remember keeps the lookup from repeating on every recomposition.
        val dashboardEntry = remember {
            runCatching { navController.getBackStackEntry("dashboard") }.getOrNull()
        }
        // Reuses the dashboard's view model (if it is on the back stack) to know the router model
        val dashboardState = dashboardEntry?.let {
            viewModel<DashboardViewModel>(
                viewModelStoreOwner = it,
                factory = factory,
                extras = it.defaultViewModelCreationExtras,
            ).uiState.collectAsState().value
        }
        // Without dashboard state, the version and the package flag are passed as null.
        val capabilities = RouterOsCapabilities.resolve(
            dashboardState?.routerVersion,
            dashboardState?.isUserManagerPackageInstalled,
        )

        PremiumWorkspaceShell(
            navController,
            "user_guide",
        ) { values: PaddingValues ->
            // The header shows only while a connection exists and its session has not expired.
            val showHeader = isConnected.value != null && (dashboardState == null || !dashboardState.sessionExpired)
            UserGuideScreen(navController, values, isAllowedName("user_guide"), showHeader, capabilities)
        }
    }
}
