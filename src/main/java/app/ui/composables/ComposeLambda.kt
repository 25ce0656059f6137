/*
 * Renders one of many small Compose UI fragments, chosen by the integer kind and fed by two
 * untyped payloads, so a single class can stand in wherever a composable function of a Composer
 * and an Int is expected. Calling invoke forwards the composer to a composable body, which calls
 * Content, and Content switches on kind and casts first and second to the types that branch needs.
 * Most branches are clear-search icon buttons shown only for a non-blank query, or session-expired
 * and confirmation buttons that share relogin to clear a screen's flag and jump to login. A few
 * branches host navigation destinations or saveable state instead of drawing widgets. Casts are
 * the only check on the pairing of kind with payloads, so a mismatched pair throws
 * ClassCastException when the branch is composed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.composables

import app.compose.helpers.asSlot

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.BackStackEntryIdViewModel
import androidx.navigation.compose.internal.WeakReference
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import com.galnemex.mikrotik.R
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Icon
import androidx.compose.runtime.saveable.rememberSaveable
import app.ui.composables.UiState as IpScanUiState
import app.dashboard.ScreenLambda
import app.icons.AppIcons
import app.network2.weekdayNames
import app.routes.Clipboard
import java.util.UUID
import kotlinx.coroutines.flow.update
import ui.accesspoints.ApDiscoveryViewModel
import ui.accesspoints.ComposeLambdas
import ui.accesspoints.UiState as AccessPointsUiState
import app.backup.ui.AutoBackupViewModel
import app.ui.bridge.BridgeHostsViewModel
import app.ui.bridge.ComposableSingletons as BridgeSingletons
import app.ui.bridge.UiState as BridgeUiState
import app.ui.common.SharedUiComponents
import app.login.UiState as LoginUiState
import app.ui.logs.LogScreenComposables
import app.ui.logs.LogUiState
import app.ui.logs.LogsViewModel
import app.ui.neighbors.NeighborsComposableSingletons
import app.ui.neighbors.NeighborsViewModel
import app.ui.neighbors.NeighborsUiState
import ui.networktools.NetworkToolsComposables
import ui.networktools.NetworkToolsViewModel2
import ui.networktools.UiState as NetworkToolsUiState
import ui.main.PremiumWorkspaceShell
import app.ui.usermanager.UsersViewModel
import app.ui.usermanager.ComposableSingletons as UserManagerSingletons
import app.ui.usermanager.UiState as UserManagerUiState
import app.ui.usermanager2.UserManagerViewModel
import app.ui.usermanager2.ComposableSingletons as UserManagerV7Singletons
import app.ui.usermanager2.UiState as UserManagerV7UiState
import vlan.ui.VlanViewModel
import app.settings2.VpnEntry
import ui.alerts.AlertsViewModel
import ui.alerts.DeferredAction
import ui.alerts.ComposableSingletons as AlertSingletons
import ui.upgrade.ScreenLambdas
import ui.upgrade.UpgradeViewModel
import androidx.navigation.NavController

/**
 * Kind, first and second are fixed at construction, and the constructor caller must pass first and
 * second with exactly the types the chosen kind casts them to; nothing validates them earlier.
 */
class ComposeLambda(val kind: Int, val first: Any?, val second: Any?) : (Composer, Int) -> Unit {

    /**
     * Shortcut for kind 2 that stores the route as first and the controller as second, the reverse
     * of the argument order taken here.
     */
    constructor(navController: NavController, route: String) : this(2, route, navController)

    // Composable body; invoke hands the caller's composer straight to it.
    private val body: @Composable () -> Unit = { Content() }

    /**
     * A composable lambda with no parameters is, at runtime, a function of a Composer and an Int,
     * which is what makes the cast hold; changed is passed through unchanged so the body sees the
     * caller's change flags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * The session-expired button of a screen: clears the screen's expired flag through [reset],
     * then opens the login route with the whole back stack cleared.
     */
    private fun relogin(navController: NavController, reset: () -> Unit) {
        // The reset runs before navigate, so the flag is already cleared in the view model by the
        // time the login route is requested.
        reset()
        navController.navigate(Clipboard.buildRoute(null)) {
            // popUpTo(0) with inclusive removes every destination including the graph's start, so
            // back from login cannot return to the expired screen.
            popUpTo(0) { inclusive = true }
            // launchSingleTop keeps a repeated tap from stacking a second login destination on top
            // of one that is already at the top.
            launchSingleTop = true
        }
    }

    @Composable
    private fun Content() {
        when (kind) {

            // Kind 0: first is a ScanViewModel and second a NavController; update copies the
            // current UiState with sessionExpired false, retrying the copy if the flow changes
            // meanwhile.
            0 -> {
                val navController = second as NavController
                val viewModel = first as ScanViewModel
                Button(onClick = { relogin(navController) { viewModel.mutableUiState.update { it.copy(sessionExpired = false) } } }, shape = RoundedCornerShape(12.dp), content = { Text(stringResource(R.string.login_button)) })
            }

            // Kind 1: reading value subscribes this scope to the State, so the clear button
            // appears and disappears as the query changes; a query of only spaces counts as blank
            // and hides it.
            1 -> {
                val viewModel = first as ScanViewModel
                if ((second as State<IpScanUiState>).value.searchQuery.isNotBlank()) {
                    IconButton(onClick = SharedUiComponents.rememberDebouncedClick { viewModel.setSearchQuery("") }, content = { Icon(AppIcons.clear(), contentDescription = null) })
                }
            }

            2 -> {
                val navController = second as NavController
                val route = first as String
                // The shell receives kind 19 of the dashboard ScreenLambda (the PDF archive), built from this controller
                // and route, as its content.
                PremiumWorkspaceShell(navController, "pdf_archive", ScreenLambda(19, navController, route).asSlot<@Composable (PaddingValues) -> Unit>())
            }

            // Kind 3 flips the shared flag, but its label is always the show-less string read from
            // the Context in second, whatever the flag's current value.
            3 -> {
                val state = first as MutableState<Boolean>
                TextButton(onClick = { state.value = !state.value }, content = { Text((second as Context).getString(R.string.show_less)) })
            }

            // Kind 4: second is a plain UiState value, not a State, so the enabled flag reflects
            // the loading state captured when this instance was built.
            4 -> {
                val state = first as MutableState<String>
                IconButton(onClick = { state.value = "" }, enabled = !(second as LoginUiState).isLoading, content = { Icon(AppIcons.clear(), contentDescription = null) })
            }

            // Kind 5: the elvis only evaluates second when first is null, e.g. first null and
            // second "office" formats the message with "office"; with a non-null entry, second is
            // never cast.
            5 -> Text(text = stringResource(R.string.login_vpn_delete_confirmation, (first as VpnEntry?)?.label ?: second as String))

            // Kind 6 follows the relogin path of kind 0, but the click goes through
            // rememberDebouncedClick and resetState is the reset instead of a single flag copy.
            6 -> {
                val navController = second as NavController
                val viewModel = first as UpgradeViewModel
                TextButton(onClick = SharedUiComponents.rememberDebouncedClick { relogin(navController) { viewModel.resetState() } }, content = { Text(stringResource(R.string.ok)) })
            }

            // Kind 7 clears the logs search through setQuery with an empty string, shown only
            // while the State in second holds a non-blank query.
            7 -> {
                val viewModel = first as LogsViewModel
                if ((second as State<LogUiState>).value.searchQuery.isNotBlank()) {
                    IconButton(onClick = SharedUiComponents.rememberDebouncedClick { viewModel.setQuery("") }, content = { Icon(AppIcons.clear(), contentDescription = null) })
                }
            }

            // Kind 8 is the logs screen's login button, using resetState as the reset before
            // navigating.
            8 -> {
                val navController = second as NavController
                val viewModel = first as LogsViewModel
                Button(onClick = { relogin(navController) { viewModel.resetState() } }, shape = RoundedCornerShape(12.dp), content = { Text(stringResource(R.string.login_button)) })
            }

            // The label is chosen by the position of second in weekdayNames. If second is
            // not among those options, indexOf returns -1 and the list lookup throws; the list
            // must also be at least as long as the options.
            9 -> Text((first as List<String>)[weekdayNames.indexOf(second as String)], style = MaterialTheme.typography.labelSmall)

            // Kind 10 reverses the usual order: first is the UiState value and second the view
            // model, and the check uses sessionsSearch.
            10 -> {
                val viewModel = second as UsersViewModel
                if ((first as UserManagerUiState).sessionsSearch.isNotBlank()) {
                    IconButton(onClick = SharedUiComponents.rememberDebouncedClick { viewModel.setSessionsSearch("") }, content = { Icon(AppIcons.clear(), contentDescription = null) })
                }
            }

            // Kind 11: same relogin button as kind 0, clearing sessionExpired on the users view
            // model's state flow.
            11 -> {
                val navController = second as NavController
                val viewModel = first as UsersViewModel
                Button(onClick = { relogin(navController) { viewModel.state.update { it.copy(sessionExpired = false) } } }, shape = RoundedCornerShape(12.dp), content = { Text(stringResource(R.string.login_button)) })
            }

            // Kind 12 renders a dialog destination's content for the back stack entry in second;
            // first must be a DialogNavigator.Destination.
            12 -> {
                val content: @Composable (NavBackStackEntry) -> Unit = (first as DialogNavigator.Destination).content
                content(second as NavBackStackEntry)
            }

            13 -> {
                // The id lives in the back stack entry's view model, so it outlasts leaving
                // composition, and the entry's state is removed from the holder when it is cleared.
                val idHolder = viewModel { BackStackEntryIdViewModel(createSavedStateHandle()) }
                // The holder reference is set again on every composition, so the view model always
                // refers to the holder currently passed in; being weak, it does not keep that
                // holder alive.
                idHolder.saveableStateHolderRef = WeakReference(first as SaveableStateHolder)
                (first as SaveableStateHolder).SaveableStateProvider(idHolder.id, second as @Composable () -> Unit)
            }

            // Kind 14: unlike kind 12, the destination comes from the entry itself, and second
            // supplies the AnimatedContentScope used as the content's receiver.
            14 -> {
                val entry = first as NavBackStackEntry
                val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = (entry.destination as ComposeNavigator.Destination).content
                content(second as AnimatedContentScope, entry)
            }

            // Kind 15: same clear-search pattern as kind 1, but the click is passed directly
            // without rememberDebouncedClick.
            15 -> {
                val viewModel = first as ApDiscoveryViewModel
                if ((second as State<AccessPointsUiState>).value.searchQuery.isNotBlank()) {
                    IconButton(onClick = { viewModel.updateSearchQuery("") }, content = { Icon(AppIcons.clear(), contentDescription = null) })
                }
            }

            // Kind 16 calls stopDiscovery before onDone, so the callback runs after the stop has
            // been requested; the error container color sets this button apart.
            16 -> {
                val onDone = second as () -> Unit
                val viewModel = first as ApDiscoveryViewModel
                Button(
                    onClick = SharedUiComponents.rememberDebouncedClick { viewModel.stopDiscovery(); onDone() },
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
                    content = { Text(stringResource(R.string.ok)) }
                )
            }

            // Kind 17 reads the vendor name at click time, so text typed after composition, e.g.
            // "abc", is what onConfirm receives.
            17 -> {
                val onConfirm = first as (String) -> Unit
                val vendorName = second as MutableState<String>
                Button(onClick = { onConfirm(vendorName.value) }, shape = RoundedCornerShape(12.dp), content = { Text(stringResource(R.string.ok)) })
            }

            // Kind 18: first is the UiState value and second the view model, as in kind 10, with a
            // click that skips rememberDebouncedClick.
            18 -> {
                val viewModel = second as UserManagerViewModel
                if ((first as UserManagerV7UiState).sessionsSearch.isNotBlank()) {
                    IconButton(onClick = { viewModel.setSessionsSearch("") }, content = { Icon(AppIcons.clear(), contentDescription = null) })
                }
            }

            // Kind 19: same login button as kind 11, applied to the other user manager view
            // model's state.
            19 -> {
                val navController = second as NavController
                val viewModel = first as UserManagerViewModel
                Button(onClick = { relogin(navController) { viewModel.state.update { it.copy(sessionExpired = false) } } }, shape = RoundedCornerShape(12.dp), content = { Text(stringResource(R.string.login_button)) })
            }

            20 -> {
                val state = second as MutableState<Boolean>
                val viewModel = first as UserManagerViewModel
                // The search flag is flipped in place, so every reader of the same state sees it.
                IconButton(onClick = { state.value = !state.value }, content = { Icon(AppIcons.search(), contentDescription = null) })
            }

            // Kind 21 shows an OK text button instead of a login button, but still clears
            // sessionExpired and goes through relogin.
            21 -> {
                val navController = second as NavController
                val viewModel = first as VlanViewModel
                TextButton(onClick = SharedUiComponents.rememberDebouncedClick { relogin(navController) { viewModel.state.update { it.copy(sessionExpired = false) } } }, content = { Text(stringResource(R.string.ok)) })
            }

            // Kind 22 does not call relogin; it builds a DeferredAction from the view model, the
            // controller and 1, and runs it right away.
            22 -> {
                val navController = second as NavController
                val viewModel = first as AlertsViewModel
                TextButton(onClick = SharedUiComponents.rememberDebouncedClick { DeferredAction(viewModel, navController, 1).invoke() }, content = { Text(stringResource(R.string.ok)) })
            }

            // Kind 23 clears isDisconnected rather than sessionExpired before navigating to login.
            23 -> {
                val navController = second as NavController
                val viewModel = first as NeighborsViewModel
                Button(onClick = { relogin(navController) { viewModel.uiState.update { it.copy(isDisconnected = false) } } }, shape = RoundedCornerShape(12.dp), content = { Text(stringResource(R.string.login_button)) })
            }

            // Kind 24 uses clearSearch instead of setting an empty query.
            24 -> {
                val viewModel = first as NeighborsViewModel
                if ((second as State<NeighborsUiState>).value.searchQuery.isNotBlank()) {
                    IconButton(onClick = SharedUiComponents.rememberDebouncedClick { viewModel.clearSearch() }, content = { Icon(AppIcons.clear(), contentDescription = null) })
                }
            }

            // Kind 25: OK button that resets the whole backup view model state through relogin.
            25 -> {
                val navController = second as NavController
                val viewModel = first as AutoBackupViewModel
                TextButton(onClick = SharedUiComponents.rememberDebouncedClick { relogin(navController) { viewModel.resetState() } }, content = { Text(stringResource(R.string.ok)) })
            }

            // Kind 26 shows the clear button for a non-blank targetAddress and empties it through
            // setHost.
            26 -> {
                val viewModel = second as NetworkToolsViewModel2
                if ((first as NetworkToolsUiState).targetAddress.isNotBlank()) {
                    IconButton(onClick = SharedUiComponents.rememberDebouncedClick { viewModel.setHost("") }, content = { Icon(AppIcons.clear(), contentDescription = null) })
                }
            }

            // Kind 27 uses clearResult as its reset before the login navigation.
            27 -> {
                val navController = second as NavController
                val viewModel = first as NetworkToolsViewModel2
                Button(onClick = { relogin(navController) { viewModel.clearResult() } }, shape = RoundedCornerShape(12.dp), content = { Text(stringResource(R.string.login_button)) })
            }

            // Kind 28 resets through clearSessionExpired, then follows the same relogin path.
            28 -> {
                val navController = second as NavController
                val viewModel = first as BridgeHostsViewModel
                TextButton(onClick = SharedUiComponents.rememberDebouncedClick { relogin(navController) { viewModel.clearSessionExpired() } }, content = { Text(stringResource(R.string.ok)) })
            }

            else -> {
                // Every kind outside 0 to 28, negative ones included, lands here and must carry a
                // BridgeHostsViewModel in first and a State of its UiState in second.
                val viewModel = first as BridgeHostsViewModel
                if ((second as State<BridgeUiState>).value.searchQuery.isNotBlank()) {
                    IconButton(onClick = SharedUiComponents.rememberDebouncedClick { viewModel.setSearch("") }, content = { Icon(AppIcons.clear(), contentDescription = null) })
                }
            }

        }
    }
}
