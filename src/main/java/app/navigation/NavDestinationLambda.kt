/*
 * Renders one of eight full-screen navigation destinations, chosen by the constructor's
 * destination index, each inside PremiumWorkspaceShell. Every branch follows the same order. It
 * reads the ViewModelStoreOwner from composition and gets that destination's view model through
 * the shared AppViewModelFactory. It then passes the shell a route name and a ScreenLambda built
 * from the navController and that view model, typed as a composable slot that takes PaddingValues.
 * Indices 0 to 6 each have their own branch, and any other value falls through to the broadband
 * branch. The instance is itself the composable content lambda, called with an
 * AnimatedContentScope and a back stack entry.
 */
package app.navigation

import app.compose.helpers.ComposableBridge

import app.compose.helpers.asSlot

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.logs.LogsViewModel
import app.ui.queue.QueueViewModel
import firewall.FirewallViewModel
import ui.broadband.AddSecretViewModel
import ui.hotspot.ClientListViewModel
import ui.hotspot.HostsViewModel
import ui.hotspot.HostsViewModel2
import ui.hotspot.HotspotViewModel
import ui.main.PremiumWorkspaceShell

/**
 * Full-screen tabs wrapped in [PremiumWorkspaceShell].
 */
internal class NavDestinationLambda(
    private val scope: AppViewModelFactory,
    private val navController: NavController,
    // Selects which route this instance renders.
    private val destination: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /** Function4's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3, p4)
    /**
     * The scope parameter here is the AnimatedContentScope and shadows the factory field, so each
     * branch must write this.scope to reach AppViewModelFactory. Neither scope nor entry is
     * otherwise read in this body.
     */
    @Composable
    override operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The route string and the ScreenLambda index both follow destination, with the index
        // equal to destination plus 13. For example, destination 2 yields route "logs",
        // LogsViewModel and ScreenLambda(15, ...).
        when (destination) {
            0 -> {
                // A missing owner fails fast with an IllegalStateException from error() instead of
                // creating a view model with no store to hold it. The same check repeats in every
                // branch.
                val viewModelStoreOwner = LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                // With key null the store keys the instance by class alone. Recompositions and
                // later visits under the same owner therefore get back the stored
                // FirewallViewModel, and the factory is asked only when none exists yet.
                val firewallViewModel: FirewallViewModel =
                    viewModel<FirewallViewModel>(
                        viewModelStoreOwner = viewModelStoreOwner,
                        key = null,
                        factory = this.scope,
                        extras = ((viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                            ?: CreationExtras.Empty),
                    )
                // currentRoute names this tab for the shell. The content slot is produced by
                // asSlot from a ScreenLambda that carries the same navController and view model.
                PremiumWorkspaceShell(
                    navController = navController,
                    currentRoute = "firewall",
                    content = ScreenLambda(13, navController, firewallViewModel).asSlot<@Composable (PaddingValues) -> Unit>(),
                )
            }
            1 -> {
                val viewModelStoreOwner = LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                // The extras come from the owner's defaults when it implements
                // HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty. Either way
                // the factory receives a non-null extras object.
                val queueViewModel: QueueViewModel =
                    viewModel<QueueViewModel>(
                        viewModelStoreOwner = viewModelStoreOwner,
                        key = null,
                        factory = this.scope,
                        extras = ((viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                            ?: CreationExtras.Empty),
                    )
                PremiumWorkspaceShell(
                    navController = navController,
                    currentRoute = "queues",
                    content = ScreenLambda(14, navController, queueViewModel).asSlot<@Composable (PaddingValues) -> Unit>(),
                )
            }
            // This branch is identical in shape to the firewall branch; only the view model type,
            // the route "logs" and the index 15 differ.
            2 -> {
                val viewModelStoreOwner = LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val logsViewModel: LogsViewModel =
                    viewModel<LogsViewModel>(
                        viewModelStoreOwner = viewModelStoreOwner,
                        key = null,
                        factory = this.scope,
                        extras = ((viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                            ?: CreationExtras.Empty),
                    )
                PremiumWorkspaceShell(
                    navController = navController,
                    currentRoute = "logs",
                    content = ScreenLambda(15, navController, logsViewModel).asSlot<@Composable (PaddingValues) -> Unit>(),
                )
            }
            3 -> {
                val viewModelStoreOwner = LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val hotspotViewModel: HotspotViewModel =
                    viewModel<HotspotViewModel>(
                        viewModelStoreOwner = viewModelStoreOwner,
                        key = null,
                        factory = this.scope,
                        extras = ((viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                            ?: CreationExtras.Empty),
                    )
                PremiumWorkspaceShell(
                    navController = navController,
                    currentRoute = "hotspot",
                    content = ScreenLambda(16, navController, hotspotViewModel).asSlot<@Composable (PaddingValues) -> Unit>(),
                )
            }
            // HostsViewModel2 is paired with route "hotspot_servers", while HostsViewModel belongs
            // to destination 6 and "hotspot_hosts". Because they are distinct classes, each gets
            // its own store entry under the same owner.
            4 -> {
                val viewModelStoreOwner = LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val hostsViewModel2: HostsViewModel2 =
                    viewModel<HostsViewModel2>(
                        viewModelStoreOwner = viewModelStoreOwner,
                        key = null,
                        factory = this.scope,
                        extras = ((viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                            ?: CreationExtras.Empty),
                    )
                PremiumWorkspaceShell(
                    navController = navController,
                    currentRoute = "hotspot_servers",
                    content = ScreenLambda(17, navController, hostsViewModel2).asSlot<@Composable (PaddingValues) -> Unit>(),
                )
            }
            // Destination 5 pairs ClientListViewModel with route "hotspot_active_clients" and
            // ScreenLambda index 18.
            5 -> {
                val viewModelStoreOwner = LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val clientListViewModel: ClientListViewModel =
                    viewModel<ClientListViewModel>(
                        viewModelStoreOwner = viewModelStoreOwner,
                        key = null,
                        factory = this.scope,
                        extras = ((viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                            ?: CreationExtras.Empty),
                    )
                PremiumWorkspaceShell(
                    navController = navController,
                    currentRoute = "hotspot_active_clients",
                    content = ScreenLambda(18, navController, clientListViewModel).asSlot<@Composable (PaddingValues) -> Unit>(),
                )
            }
            6 -> {
                val viewModelStoreOwner = LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val hostsViewModel: HostsViewModel =
                    viewModel<HostsViewModel>(
                        viewModelStoreOwner = viewModelStoreOwner,
                        key = null,
                        factory = this.scope,
                        extras = ((viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                            ?: CreationExtras.Empty),
                    )
                PremiumWorkspaceShell(
                    navController = navController,
                    currentRoute = "hotspot_hosts",
                    content = ScreenLambda(19, navController, hostsViewModel).asSlot<@Composable (PaddingValues) -> Unit>(),
                )
            }
            else -> {
                // This branch is reached for every destination outside 0 to 6, including negative
                // values. An unexpected index therefore renders the broadband screen instead of
                // failing.
                val viewModelStoreOwner = LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val addSecretViewModel: AddSecretViewModel =
                    viewModel<AddSecretViewModel>(
                        viewModelStoreOwner = viewModelStoreOwner,
                        key = null,
                        factory = this.scope,
                        extras = ((viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                            ?: CreationExtras.Empty),
                    )
                // Index 20 continues the destination plus 13 sequence as if destination were 7.
                // The route "broadband" is handed to the shell as the current tab.
                PremiumWorkspaceShell(
                    navController = navController,
                    currentRoute = "broadband",
                    content = ScreenLambda(20, navController, addSecretViewModel).asSlot<@Composable (PaddingValues) -> Unit>(),
                )

            }
        }
    }
}
