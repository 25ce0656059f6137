/*
 * Builds one of two service cards for the remote hub from the shared dashboard state: kind 0 gives
 * the quick remote access card, and any other value gives the VPN card. Each branch reads flags
 * from uiState and folds the related install, reinstall and delete flags into the card's single
 * installing, progress and error inputs. It then resolves string resources and wraps the three
 * passed-in boolean states and the view model in remembered callbacks for ServiceCard. Only the
 * VPN branch supplies reinstall, delete and peer action inputs, while the quick branch fixes
 * isReinstalling to false.
 */
package app.ui.remoteaccess

import app.dashboard.DelegateRef
import app.dashboard.DashboardUiState
import app.dashboard.DashboardViewModel
import ui.registration.StateSetterAction
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.icons.AppIcons
import app.theme.ThemeColors

@Composable
fun RemoteHubCardContent(
    palette: ThemeColors,
    items: List<KeyedRequirement>,
    viewModel: DashboardViewModel,
    uiState: State<DashboardUiState>,
    dialogState: MutableState<Boolean>,
    pathState: MutableState<Boolean>,
    confirmState: MutableState<Boolean>,
    kind: Int,
    modifier: Modifier
) {
    // Only 0 selects the quick card; kind 1 and any other value, such as 5, render the VPN card.
    if (kind == 0) {
        val title =
            androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.remote_hub_quick_title)
        val tagline =
            androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.remote_hub_quick_tagline)
        val description =
            androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.remote_hub_quick_desc)
        val icon = AppIcons.remoteAccess
        val iconTint = MaterialTheme.colorScheme.primary
        // A successful install counts as installed even while remoteAccessInstalled is still
        // false, so the card flips to installed as soon as either flag is true.
        val isInstalled = uiState.value.remoteAccessInstalled || uiState.value.remoteAccessInstallSuccess
        // A running delete reuses the installing input, so the card shows its busy state during
        // either operation.
        val isInstalling = uiState.value.isRemoteAccessInstalling || uiState.value.isRemoteAccessDeleting
        val isChecking = uiState.value.isCheckingInstallStatus
        // A non-null install step always wins; the generic deleting text appears only when the
        // step is null and a delete is running, otherwise progress stays null.
        val progress =
            uiState.value.remoteAccessInstallStep
                ?: if (uiState.value.isRemoteAccessDeleting) {
                    androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.remote_hub_deleting)
                } else {
                    null
                }
        // When both are set, the install error is shown and the delete error is hidden.
        val error = uiState.value.remoteAccessInstallError ?: uiState.value.remoteAccessDeleteError
        // Branches are checked in order. Online true wins even if the data plane flag is false.
        // PPP true with the data plane false or null gives the pending text. Installed then splits
        // on PPP being exactly false versus true or null. For example, installed with online null
        // and PPP null gives remote_access_installed, while not installed, not online and PPP not
        // true gives a null label.
        val subtitle = when {
            uiState.value.remoteAccessOnline == true ->
                androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.remote_access_online)
            (uiState.value.remoteAccessPppConnected == true && uiState.value.remoteAccessDataPlaneReady != true) ->
                androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.remote_access_ppp_connected_path_pending)
            uiState.value.remoteAccessInstalled -> {
                if (uiState.value.remoteAccessPppConnected == false) {
                    androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.remote_access_ppp_disconnected)
                } else {
                    androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.remote_access_installed)
                }
            }
            else -> null
        }
        // Online gets accent, and PPP connected or installed without being online gets warning.
        // Anything else falls back to accent, which pairs with the null label when nothing is
        // installed.
        val statusColor = when {
            uiState.value.remoteAccessOnline == true -> palette.accent
            uiState.value.remoteAccessPppConnected == true -> palette.warning
            uiState.value.remoteAccessInstalled -> palette.warning
            else -> palette.accent
        }
        val installLabel =
            androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.remote_access_install_btn)
        val workingLabel =
            androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.remote_access_step_working)
        // The delete success flag, not the deleting-in-progress flag, feeds isDeleting here.
        val isDeleting = uiState.value.remoteAccessDeleteSuccess
        // Callbacks are remembered so recomposition hands the card the same instances.
        val selectDetailAction = remember { StateSetterAction(dialogState, 15) }
        // Keyed on viewModel, so a different view model instance yields a new callback while the
        // same one reuses it.
        val onInstallClickedAction = remember(viewModel) { DelegateRef(viewModel, 14) }
        val selectPathAction = remember { StateSetterAction(pathState, 16) }
        // Quick access has no reinstall note to dismiss, so this callback does nothing (the first
        // commit's DefaultStateFactory kind 12: that merge group stays out of the build).
        val installWithPathCallback = remember { {} }
        val selectConfirmAction = remember { StateSetterAction(confirmState, 17) }
        val installWithConfirmCallback = remember(viewModel) { DelegateRef(viewModel, 15) }

        // The reinstall, delete and peer action parameters are omitted here, so ServiceCard's
        // declared defaults apply to them on this card.
        ServiceCard(
            modifier = modifier,
            title = title,
            tagline = tagline,
            description = description,
            icon = icon,
            iconTint = iconTint,
            isInstalled = isInstalled,
            isInstalling = isInstalling,
            isChecking = isChecking,
            installProgress = progress,
            installError = error,
            statusLabel = subtitle,
            statusColor = statusColor,
            requirements = items,
            installLabel = installLabel,
            workingLabel = workingLabel,
            onSelectDetail = selectDetailAction,
            onInstallClicked = onInstallClickedAction,
            onSelectPath = selectPathAction,
            isReinstalling = false,
            installWithPath = installWithPathCallback,
            onSelectConfirm = selectConfirmAction,
            installWithConfirm = installWithConfirmCallback,
            isDeleting = isDeleting
        )
    } else {
        val title = androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.remote_hub_vpn_title)
        val tagline = androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.remote_hub_vpn_tagline)
        val description = androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.remote_hub_vpn_desc)
        val icon = AppIcons.cloudDownload
        val iconTint = MaterialTheme.colorScheme.tertiary
        // As on the quick card, install success shows the card as installed before vpnInstalled
        // turns true.
        val isInstalled = uiState.value.vpnInstalled || uiState.value.vpnInstallSuccess
        // Install, reinstall and delete all map onto the single busy input.
        val isInstalling = uiState.value.isVpnInstalling || uiState.value.isVpnReinstalling || uiState.value.isVpnDeleting
        val isChecking = uiState.value.isCheckingInstallStatus
        // Progress falls through the install step, then the reinstall step, and uses the deleting
        // text only while a delete runs. With no step and no delete, progress is null.
        val progress =
            uiState.value.vpnInstallStep
                ?: uiState.value.vpnReinstallStep
                ?: if (uiState.value.isVpnDeleting) {
                    androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.remote_hub_deleting)
                } else {
                    null
                }
        // Errors use the same precedence as progress: install, then reinstall, then delete.
        val error = uiState.value.vpnInstallError ?: uiState.value.vpnReinstallError ?: uiState.value.vpnDeleteError
        // Unlike the quick card, the label depends only on the installed flags, and its color is
        // always accent.
        val subtitle = if (uiState.value.vpnInstalled || uiState.value.vpnInstallSuccess) {
            androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.vpn_installed_label)
        } else {
            null
        }
        val statusColor = palette.accent
        val installLabel = androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.vpn_install_btn)
        val workingLabel = androidx.compose.ui.res.stringResource(com.galnemex.mikrotik.R.string.vpn_installing)
        // Both success flags pass straight through to the card as isReinstalling and isDeleting.
        val reinstallSuccess = uiState.value.vpnReinstallSuccess
        val deleteSuccess = uiState.value.vpnDeleteSuccess
        val peerRunning = uiState.value.isVpnPeerActionRunning
        val peerMessage = uiState.value.vpnPeerActionMessage
        val peerError = uiState.value.vpnPeerActionError
        // Callbacks are remembered so recomposition hands the card the same instances.
        val selectDetailAction = remember { StateSetterAction(dialogState, 18) }
        val onInstallClickedAction = remember(viewModel) { DelegateRef(viewModel, 18) }
        val selectPathAction = remember { StateSetterAction(pathState, 19) }
        val installWithPathCallback = remember(viewModel) { DelegateRef(viewModel, 19) }
        val selectConfirmAction = remember { StateSetterAction(confirmState, 20) }
        val installWithConfirmCallback = remember(viewModel) { DelegateRef(viewModel, 20) }
        // Only this branch wires reinstall, delete and peer actions, plus separate dismiss
        // callbacks for the peer action message and error below.
        val onReinstall = remember(viewModel) { DelegateRef(viewModel, 21) }
        val onDelete = remember(viewModel) { DelegateRef(viewModel, 22) }
        val onPeerAction = remember(viewModel) { DelegateRef(viewModel, 23) }
        val onDismissPeerActionMessage = remember(viewModel) { DelegateRef(viewModel, 16) }
        val onDismissPeerActionError = remember(viewModel) { DelegateRef(viewModel, 17) }
        ServiceCard(
            modifier = modifier,
            title = title,
            tagline = tagline,
            description = description,
            icon = icon,
            iconTint = iconTint,
            isInstalled = isInstalled,
            isInstalling = isInstalling,
            isChecking = isChecking,
            installProgress = progress,
            installError = error,
            statusLabel = subtitle,
            statusColor = statusColor,
            requirements = items,
            installLabel = installLabel,
            workingLabel = workingLabel,
            onSelectDetail = selectDetailAction,
            onInstallClicked = onInstallClickedAction,
            onSelectPath = selectPathAction,
            installWithPath = installWithPathCallback,
            onSelectConfirm = selectConfirmAction,
            installWithConfirm = installWithConfirmCallback,
            isReinstalling = reinstallSuccess,
            onReinstall = onReinstall,
            isDeleting = deleteSuccess,
            onDelete = onDelete,
            isPeerActionRunning = peerRunning,
            peerActionMessage = peerMessage,
            peerActionError = peerError,
            onPeerActionConfirm = onPeerAction,
            onDismissPeerActionMessage = onDismissPeerActionMessage,
            onDismissPeerActionError = onDismissPeerActionError
        )
    }
}
