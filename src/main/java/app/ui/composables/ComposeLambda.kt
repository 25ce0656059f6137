@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.composables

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
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import com.galnemex.mikrotik.R
import app.dashboard.ContextComposeLambda
import app.dashboard.DashboardComposeLambda
import app.data.BindingOptions
import ui.accesspoints.ApDiscoveryViewModel
import ui.accesspoints.ComposeLambdas
import app.ui.accesspoints.UiState as AccessPointsUiState
import app.backup.ui.AutoBackupViewModel
import app.ui.backup.ComposableSingletons as BackupSingletons
import app.ui.bridge.BridgeHostsViewModel
import app.ui.bridge.ComposableSingletons as BridgeSingletons
import app.ui.bridge.UiState as BridgeUiState
import app.ui.common.rememberClickHandler
import app.ui.login.LoginUiState
import app.ui.logs.LogScreenComposables
import app.ui.logs.LogUiState
import app.ui.logs.LogsViewModel
import app.ui.neighbors.NeighborsComposableSingletons
import app.ui.neighbors.NeighborsViewModel
import app.ui.neighbors.NeighborsUiState
import ui.networktools.NetworkToolsComposables
import ui.networktools.NetworkToolsViewModel2
import app.ui.networktools.UiState as NetworkToolsUiState
import ui.main.PremiumWorkspaceShell
import app.ui.usermanager.UsersViewModel
import app.ui.usermanager.ComposableSingletons as UserManagerSingletons
import app.ui.usermanager.UiState as UserManagerUiState
import app.ui.usermanager2.UserManagerViewModel
import app.ui.usermanager2.ComposableSingletons as UserManagerV7Singletons
import app.ui.usermanager2.UiState as UserManagerV7UiState
import app.ui.vlan.ComposableLambdaHolder
import vlan.ui.VlanViewModel
import app.support.TextButtonContent
import app.settings2.VpnEntry
import ui.dialogs.s_2
import ui.alerts.AlertsViewModel
import ui.alerts.DeferredAction
import ui.alerts.ComposableSingletons as AlertSingletons
import ui.upgrade.ScreenLambdas
import ui.upgrade.UpgradeViewModel
import androidx.navigation.NavController

/**
 * One class stands in for many small composable lambdas: kind selects the UI to draw, and first
 * and second carry that case's two captured values, whose types differ per kind. A mismatch
 * between kind and the argument types fails with ClassCastException only when Content runs, not at
 * construction.
 */
class ComposeLambda(val kind: Int, val first: Any?, val second: Any?) : (Composer, Int) -> Unit {

    /**
     * Shortcut for kind 2, which reads the route from first and the controller from second, so the
     * arguments are swapped here on purpose.
     */
    constructor(navController: NavController, route: String) : this(2, route, navController)

    // Composable body; invoke hands the caller's composer straight to it.
    private val body: @Composable () -> Unit = { Content() }

    /**
     * The cast relies on a composable lambda compiling to a function that takes the composer and
     * the changed flags, so the caller's recomposition flags are passed through unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun Content() {
        // Each branch casts first and second to the types its caller stored; renumbering a kind
        // means updating every construction site that passes that number.
        when (kind) {

            0 -> {
                val navController = second as NavController
                val viewModel = first as ScanViewModel
                Button(onClick = { viewModel.startScan(navController) }, shape = RoundedCornerShape(12.dp), content = IpScanComposables.actionButtonContent)
            }

            1 -> {
                val viewModel = first as ScanViewModel
                // The clear button is shown only while the query holds non-whitespace text, and it
                // disappears again when the state changes back to blank.
                if ((second as State<IpScanUiState>).value.ipScan.isNotBlank()) {
                    IconButton(onClick = rememberClickHandler { viewModel.cancel() }, content = IpScanComposables.clearSearchIcon)
                }
            }

            2 -> {
                val navController = second as NavController
                val route = first as String
                // The shell receives kind 19 of DashboardComposeLambda, built from this controller
                // and route, as its content.
                PremiumWorkspaceShell(navController, "pdf_archive", DashboardComposeLambda(19, navController, route) as @Composable () -> Unit)
            }

            3 -> {
                val state = first as MutableState<Boolean>
                // Clicking flips the boolean in place, so every reader of the same state sees the
                // toggle.
                TextButton(onClick = { state.value = !state.value }, content = ContextComposeLambda(second as Context, 3) as @Composable RowScope.() -> Unit)
            }

            4 -> {
                val state = first as MutableState<String>
                // The button stays disabled while a login is in progress; clicking it sets the
                // field to an empty string rather than null.
                IconButton(onClick = { state.value = "" }, enabled = !(second as LoginUiState).isLoading, content = TextButtonContent(state, 6) as @Composable () -> Unit)
            }

            // The entry's label is preferred; second is used, and must be a String, only when the
            // entry or its label is null.
            5 -> Text(text = stringResource(R.string.login_vpn_delete_confirmation, (first as VpnEntry?)?.label ?: second as String))

            6 -> {
                val navController = second as NavController
                val viewModel = first as UpgradeViewModel
                TextButton(onClick = rememberClickHandler { viewModel.resetState(navController) }, content = ScreenLambdas.textButtonContent)
            }

            7 -> {
                val viewModel = first as LogsViewModel
                if ((second as State<LogUiState>).value.searchQuery.isNotBlank()) {
                    IconButton(onClick = rememberClickHandler { viewModel.resetState() }, content = LogScreenComposables.refreshLambda)
                }
            }

            8 -> {
                val navController = second as NavController
                val viewModel = first as LogsViewModel
                Button(onClick = { viewModel.loadLogs(navController) }, shape = RoundedCornerShape(12.dp), content = LogScreenComposables.menuLambda)
            }

            // The label is chosen by the position of second in BindingOptions.values. If second is
            // not among those options, indexOf returns -1 and the list lookup throws; the list
            // must also be at least as long as the options.
            9 -> Text((first as List<String>)[BindingOptions.values.indexOf(second as String)], style = MaterialTheme.typography.labelSmall)

            10 -> {
                val viewModel = second as UsersViewModel
                // Unlike kinds 1, 7, 15 and 24, this kind gets a plain UI state snapshot rather
                // than a State holder, so the visibility is only as current as the value captured
                // at construction. Kinds 18 and 26 work the same way.
                if ((first as UserManagerUiState).sessionsSearch.isNotBlank()) {
                    IconButton(onClick = rememberClickHandler { viewModel.refreshSessions() }, content = UserManagerSingletons.clearSearchIcon)
                }
            }

            11 -> {
                val navController = second as NavController
                val viewModel = first as UsersViewModel
                Button(onClick = { viewModel.syncUsers(navController) }, shape = RoundedCornerShape(12.dp), content = UserManagerSingletons.actionButtonContent)
            }

            // This forwards drawing to the dialog destination's own content for the given back
            // stack entry.
            12 -> (first as DialogNavigator.Destination).content(second as NavBackStackEntry)

            // Receives the saveable state holder and the content, in that order.
            13 -> s_2.d(first as SaveableStateHolder, second as @Composable () -> Unit)

            14 -> {
                val entry = first as NavBackStackEntry
                (entry.destination as ComposeNavigator.Destination).content(second as AnimatedContentScope, entry)
            }

            15 -> {
                val viewModel = first as ApDiscoveryViewModel
                if ((second as State<AccessPointsUiState>).value.searchQuery.isNotBlank()) {
                    IconButton(onClick = { viewModel.requestDeviceRefresh() }, content = ComposeLambdas.clearSearchIcon)
                }
            }

            16 -> {
                val onDone = second as () -> Unit
                val viewModel = first as ApDiscoveryViewModel
                Button(
                    onClick = rememberClickHandler { viewModel.runThenCallback(onDone) },
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
                    content = ComposeLambdas.errorButtonContent
                )
            }

            17 -> {
                val onConfirm = first as (String) -> Unit
                val vendorName = second as MutableState<String>
                // The value is read at click time, so the text entered most recently is confirmed,
                // not the text at composition.
                Button(onClick = { onConfirm(vendorName.value) }, shape = RoundedCornerShape(12.dp), content = ComposeLambdas.vendorConfirmContent)
            }

            18 -> {
                val viewModel = second as UserManagerViewModel
                if ((first as UserManagerV7UiState).sessionsSearch.isNotBlank()) {
                    IconButton(onClick = { viewModel.refreshSessions() }, content = UserManagerV7Singletons.clearSearchIcon)
                }
            }

            19 -> {
                val navController = second as NavController
                val viewModel = first as UserManagerViewModel
                Button(onClick = { viewModel.hasProAccess(navController) }, shape = RoundedCornerShape(12.dp), content = UserManagerV7Singletons.actionButtonContent)
            }

            20 -> {
                val state = second as MutableState<Boolean>
                val viewModel = first as UserManagerViewModel
                // The view model is given the state holder itself, so it decides how the search
                // flag changes.
                IconButton(onClick = { viewModel.toggleSearch(state) }, content = UserManagerV7Singletons.searchToggleIcon)
            }

            21 -> {
                val navController = second as NavController
                val viewModel = first as VlanViewModel
                TextButton(onClick = rememberClickHandler { viewModel.updateState(navController) }, content = ComposableLambdaHolder.textButtonContent)
            }

            22 -> {
                val navController = second as NavController
                val viewModel = first as AlertsViewModel
                TextButton(onClick = rememberClickHandler { DeferredAction(viewModel, navController, 1).invoke() }, content = AlertSingletons.textButtonContent)
            }

            23 -> {
                val navController = second as NavController
                val viewModel = first as NeighborsViewModel
                Button(onClick = { viewModel.refresh(navController) }, shape = RoundedCornerShape(12.dp), content = NeighborsComposableSingletons.actionButtonContent)
            }

            24 -> {
                val viewModel = first as NeighborsViewModel
                if ((second as State<NeighborsUiState>).value.searchQuery.isNotBlank()) {
                    IconButton(onClick = rememberClickHandler { viewModel.clearSearch() }, content = NeighborsComposableSingletons.clearSearchIcon)
                }
            }

            25 -> {
                val navController = second as NavController
                val viewModel = first as AutoBackupViewModel
                TextButton(onClick = rememberClickHandler { viewModel.createBackup(navController) }, content = BackupSingletons.textButtonContent)
            }

            26 -> {
                val viewModel = second as NetworkToolsViewModel2
                if ((first as NetworkToolsUiState).recentAddresses.isNotBlank()) {
                    IconButton(onClick = rememberClickHandler { viewModel.clearResult() }, content = NetworkToolsComposables.clearSearchIcon)
                }
            }

            27 -> {
                val navController = second as NavController
                val viewModel = first as NetworkToolsViewModel2
                Button(onClick = { viewModel.addLog(navController) }, shape = RoundedCornerShape(12.dp), content = NetworkToolsComposables.actionButtonContent)
            }

            28 -> {
                val navController = second as NavController
                val viewModel = first as BridgeHostsViewModel
                TextButton(onClick = rememberClickHandler { viewModel.loadHosts(navController) }, content = BridgeSingletons.textButtonContent)
            }

            else -> {
                val viewModel = first as BridgeHostsViewModel
                if ((second as State<BridgeUiState>).value.searchQuery.isNotBlank()) {
                    IconButton(onClick = rememberClickHandler { viewModel.refresh() }, content = BridgeSingletons.clearSearchIcon)
                }
            }

        }
    }
}
