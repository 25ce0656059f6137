/*
 * Draws the body of one card, bridge-host or user-manager route, chosen by an index fixed at
 * construction. invoke switches on that index, gets the matching view model through the shared
 * factory and passes it with the NavController to a screen inside PremiumWorkspaceShell, which
 * supplies the content padding. The two card-generator families share CardGenViewModel and differ
 * only in the v7 flag, the route name and the back button. The two user-manager routes hand the
 * shell a ScreenLambda, adapted by asSlot, as its padding slot.
 */
package app.navigation

import app.compose.helpers.ComposableBridge

import app.compose.helpers.asSlot

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.ui.bridge.BridgeHostsScreen
import app.ui.bridge.BridgeHostsViewModel
import app.ui.cardmanagement.CardHistoryViewModel
import app.ui.cardmanagement.CardManagementScreen
import app.ui.cardmanagement.CardManagementViewModel
import app.ui.usermanager.UsersViewModel
import app.ui.usermanager2.UserManagerViewModel
import androidx.compose.foundation.layout.PaddingValues
import ui.cardgenerator.CardGenViewModel
import ui.cardgenerator.CardGeneratorScreen
import ui.main.PremiumWorkspaceShell

/**
 * Route content of the routes that RestrictedUsageTypeRoute guards, picked by index: 0 and 1
 * card_generator (and /direct), 2 card_management, 3 card_management_v7, 4 and 5
 * card_generator_v7 (and /direct), 6 bridge_hosts, 7 user_manager, 8 user_manager_v7. Each makes
 * its view model with the app's factory, scoped to the route's back stack entry, and draws it in
 * the workspace shell.
 */
internal class NavGraphComposables(
    private val factory: AppViewModelFactory,
    private val navController: NavController,
    private val index: Int,
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable
    override fun invoke() {
        // Read on every composition, but only the card management screens receive it.
        val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
        when (index) {
            0, 1, 4, 5 -> {
                // viewModel without a key returns the instance already held by the current
                // ViewModelStoreOwner, so recomposition reuses the same view model.
                val vm = viewModel<CardGenViewModel>(factory = factory)
                // The v7 routes serve User Manager 7: its profiles and groups (/user-manager/...).
                if (index >= 4) remember(vm) { vm.setUserManagerV7(true); vm.reset() }
                // The route name handed to the shell follows the index: for example, index 5 maps
                // to card_generator_v7/direct.
                val route = when (index) {
                    0 -> "card_generator"
                    1 -> "card_generator/direct"
                    4 -> "card_generator_v7"
                    else -> "card_generator_v7/direct"
                }
                // The trailing lambda receives the shell's content padding and forwards it
                // unchanged to the screen.
                PremiumWorkspaceShell(navController, route) { contentPadding ->
                    // The direct routes are opened from outside the card tools, so they offer a
                    // way back.
                    CardGeneratorScreen(
                        navController = navController,
                        presenter = vm,
                        paddingValues = contentPadding,
                        showBack = index == 1 || index == 5,
                    )
                }
            }
            // Both card management routes draw one screen over the CardManagementActions of their
            // RouterOS version.
            2 -> {
                // Route 2 uses CardManagementViewModel and route 3 uses CardHistoryViewModel, but
                // both draw CardManagementScreen, so that screen accepts either view model type.
                val vm = viewModel<CardManagementViewModel>(factory = factory)
                PremiumWorkspaceShell(navController, "card_management") { contentPadding ->
                    CardManagementScreen(navController, vm, contentPadding, isRtl)
                }
            }
            3 -> {
                val vm = viewModel<CardHistoryViewModel>(factory = factory)
                PremiumWorkspaceShell(navController, "card_management_v7") { contentPadding ->
                    CardManagementScreen(navController, vm, contentPadding, isRtl)
                }
            }
            6 -> {
                val vm = viewModel<BridgeHostsViewModel>(factory = factory)
                PremiumWorkspaceShell(navController, "bridge_hosts") { contentPadding ->
                    BridgeHostsScreen(navController, vm, contentPadding)
                }
            }
            7 -> {
                val vm = viewModel<UsersViewModel>(factory = factory)
                PremiumWorkspaceShell(
                    navController,
                    "user_manager",
                    ScreenLambda(21, navController, vm).asSlot<@Composable (PaddingValues) -> Unit>()
                )
            }
            else -> {
                // Every index not matched above lands here, 8 included, so an index outside 0..8
                // draws the user_manager_v7 screen instead of failing.
                val vm = viewModel<UserManagerViewModel>(factory = factory)
                PremiumWorkspaceShell(
                    navController,
                    "user_manager_v7",
                    ScreenLambda(22, navController, vm).asSlot<@Composable (PaddingValues) -> Unit>()
                )
            }
        }
    }
}
