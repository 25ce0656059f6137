/*
 * Renders the subscribers tab inside PremiumWorkspaceShell. SubscribersScreen receives a
 * SessionViewModel from the current ViewModelStoreOwner, plus router capabilities derived from
 * dashboard state. DashboardViewModel is requested with the dashboard back stack entry as its
 * owner, so the existing instance stored there is reused instead of a new one under this screen's
 * owner.
 */
package app.navigation

import app.compose.helpers.ComposableBridge

import app.ui.subscribers.SubscribersScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.subscribers.SessionViewModel
import ui.main.PremiumWorkspaceShell

/**
 * Subscribers tab wrapped in [PremiumWorkspaceShell]. Router capabilities are taken from the
 * dashboard entry's state when that entry is on the back stack.
 */
internal class SubscribersDestinationLambda(
    private val scope: AppViewModelFactory,
    private val navController: NavController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /** Function4's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3, p4)
    @Composable
    override operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val sessionViewModel: SessionViewModel =
            viewModel<SessionViewModel>(
                viewModelStoreOwner = viewModelStoreOwner,
                key = null,
                factory = this.scope,
                extras = ((viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty),
            )
        // getBackStackEntry throws an IllegalArgumentException when no "dashboard" entry is on the
        // back stack, and runCatching maps that to null. remember performs the lookup once while
        // this destination stays in composition.
        val dashboardBackStackEntry = remember {
            runCatching { navController.getBackStackEntry("dashboard") }.getOrNull()
        }
        val dashState =
            dashboardBackStackEntry?.let { entry ->
                viewModel<app.dashboard.DashboardViewModel>(
                    viewModelStoreOwner = entry,
                    key = null,
                    factory = this@SubscribersDestinationLambda.scope,
                    extras = entry.defaultViewModelCreationExtras,
                ).uiState.collectAsState().value
            }
        // Both arguments are null when the dashboard entry is absent, and what happens then is
        // left to RouterOsCapabilities.resolve.
        val routerOsCapabilities =
            com.galnemex.mikrotik.data.model.RouterOsCapabilities.resolve(
                dashState?.routerVersion,
                dashState?.isUserManagerPackageInstalled,
            )
        // The shell's padding is forwarded to SubscribersScreen along with the session view model,
        // navController and resolved capabilities.
        PremiumWorkspaceShell(
            navController = navController,
            currentRoute = "subscribers",
            content = { padding ->
                SubscribersScreen(
                    sessionViewModel,
                    navController,
                    padding,
                    routerOsCapabilities,
                )
            },
        )
    }
}
