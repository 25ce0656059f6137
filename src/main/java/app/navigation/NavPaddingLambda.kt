package app.navigation

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import ui.accesspoints.AccessPointsScreen
import ui.accesspoints.ApDiscoveryViewModel
import ui.networktree.NetworkTreeScreenV2

/**
 * Content of the access points (kind 0) and network tree (other kinds) destinations,
 * called with the scaffold's content padding.
 */
class NavPaddingLambda(
    @JvmField val kind: Int,
    @JvmField val navController: NavController,
    @JvmField val viewModel: ApDiscoveryViewModel
) : @Composable (PaddingValues) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        when (kind) {
            0 -> {
                // The callbacks are remembered and rebuilt only when the controller instance
                // changes, so the screen gets stable lambdas across recompositions: 4 opens the
                // network tree, 5 the router login.
                val e = remember(navController) { NavigationActions(navController, 4) }
                // When the access points name is not allowed the screen gets a null back action
                // and shows no back entry.
                val navActionLambda26 = if (isAllowedName("access_points")) NavigationActions(navController, 26) else null
                val valueCallback5 = remember(navController) { NavigationActions(navController, 5) }
                AccessPointsScreen(
                    viewModel, { e() }, navActionLambda26?.let { back -> { back() } }, { valueCallback5() }, paddingValues
                )
            }
            else -> {
                // A distinct remembered callback, so this branch never reuses the access points
                // callbacks: 6 opens the access points.
                val e = remember(navController) { NavigationActions(navController, 6) }
                val navActionLambda26 = if (isAllowedName("network_tree")) NavigationActions(navController, 26) else null
                NetworkTreeScreenV2(
                    viewModel, { e() }, navActionLambda26?.let { back -> { back() } }, paddingValues
                )
            }
        }
    }
}
