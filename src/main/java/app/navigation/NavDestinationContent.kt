/*
 * Renders one destination of the navigation graph as a composable lambda that takes the animated
 * scope and the back-stack entry, and an integer variant fixed at construction picks which
 * destination. Most variants call RestrictedUsageTypeRoute with a route name, the usage type and
 * the nav controller. They pass it a trailing lambda that builds a NavGraphComposables or
 * CardToolsPage instance and invokes it. Variant 9 instead builds the main screen directly, using
 * two view models obtained from the shared factory. The factory, the controller and the usage type
 * go unchanged to whatever the chosen variant builds.
 */
package app.navigation

import app.compose.helpers.ComposableBridge

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.dashboard.DashboardViewModel
import com.galnemex.mikrotik.data.model.RouterUsageType
import ui.hotspot.HostsViewModel2
import ui.main.MainScreen

// The variant selects which destination of the nav graph this content renders.
internal class NavDestinationContent(
    private val owner: AppViewModelFactory,
    private val navController: NavController,
    private val usageType: RouterUsageType,
    private val variant: Int
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /** Function4's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3, p4)
    /**
     * The order the route graph passes them in for the variants that check the usage type.
     */
    constructor(
        usageType: RouterUsageType,
        navController: NavController,
        owner: AppViewModelFactory,
        variant: Int
    ) : this(owner, navController, usageType, variant)

    /**
     * Sets the variant to 9, so an instance built this way renders MainScreen without the
     * RestrictedUsageTypeRoute wrapper.
     */
    constructor(
        owner: AppViewModelFactory,
        navController: NavController,
        usageType: RouterUsageType
    ) : this(owner, navController, usageType, 9)

    @Composable
    override operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The outer variant is not the same number as the NavGraphComposables variant it builds: 0
        // and 1 keep their numbers, 4 through 8 map to 2 through 6, 10 maps to 7 and the else
        // branch maps to 8. Variants 2 and 3 build CardToolsPage 0 and 1 instead. For example,
        // variant 5 passes the route card_management_v7 and builds NavGraphComposables variant 3.
        when (variant) {
            // Variants 0 and 1 give RestrictedUsageTypeRoute the same card_generator route name
            // and differ only in the NavGraphComposables variant they build.
            0 -> RestrictedUsageTypeRoute(
                route = "card_generator",
                usageType = usageType,
                navController = navController
            ) {
                NavGraphComposables(
                    owner,
                    navController,
                    0
                )()
            }
            1 -> RestrictedUsageTypeRoute(
                route = "card_generator",
                usageType = usageType,
                navController = navController
            ) {
                NavGraphComposables(
                    owner,
                    navController,
                    1
                )()
            }
            2 -> RestrictedUsageTypeRoute(
                route = "templates",
                usageType = usageType,
                navController = navController
            ) {
                // CardToolsPage is the only inner content that also receives this invocation's
                // back-stack entry and animated scope.
                CardToolsPage(
                    0,
                    backStackEntry,
                    navController,
                    owner,
                    scope
                )()
            }
            3 -> RestrictedUsageTypeRoute(
                route = "templates",
                usageType = usageType,
                navController = navController
            ) {
                CardToolsPage(
                    1,
                    backStackEntry,
                    navController,
                    owner,
                    scope
                )()
            }
            4 -> RestrictedUsageTypeRoute(
                route = "card_management",
                usageType = usageType,
                navController = navController
            ) {
                NavGraphComposables(
                    owner,
                    navController,
                    2
                )()
            }
            5 -> RestrictedUsageTypeRoute(
                route = "card_management_v7",
                usageType = usageType,
                navController = navController
            ) {
                NavGraphComposables(
                    owner,
                    navController,
                    3
                )()
            }
            6 -> RestrictedUsageTypeRoute(
                route = "card_generator_v7",
                usageType = usageType,
                navController = navController
            ) {
                NavGraphComposables(
                    owner,
                    navController,
                    4
                )()
            }
            7 -> RestrictedUsageTypeRoute(
                route = "card_generator_v7",
                usageType = usageType,
                navController = navController
            ) {
                NavGraphComposables(
                    owner,
                    navController,
                    5
                )()
            }
            8 -> RestrictedUsageTypeRoute(
                route = "bridge_hosts",
                usageType = usageType,
                navController = navController
            ) {
                NavGraphComposables(
                    owner,
                    navController,
                    6
                )()
            }
            // Variant 9 is the only branch that is not passed through RestrictedUsageTypeRoute.
            9 -> {
                // viewModel with owner as the factory returns the instance of that class already
                // held by the current view model store owner, so recompositions reuse it and the
                // factory creates one only the first time.
                val remoteAccessViewModel = viewModel<DashboardViewModel>(factory = owner)
                val hostsViewModel2 = viewModel<HostsViewModel2>(factory = owner)
                MainScreen(
                    navController,
                    remoteAccessViewModel,
                    hostsViewModel2,
                    usageType
                )
            }
            10 -> RestrictedUsageTypeRoute(
                route = "user_manager",
                usageType = usageType,
                navController = navController
            ) {
                NavGraphComposables(
                    owner,
                    navController,
                    7
                )()
            }
            else -> RestrictedUsageTypeRoute(
                route = "user_manager_v7",
                usageType = usageType,
                navController = navController
            ) {
                // Reached for variant 11 and for any other value not listed above, including
                // negatives, so an unexpected variant renders the user_manager_v7 route instead of
                // failing.
                NavGraphComposables(
                    owner,
                    navController,
                    8
                )()
            }
        }
    }
}
