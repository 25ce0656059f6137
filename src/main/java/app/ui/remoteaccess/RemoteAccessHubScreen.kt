package app.ui.remoteaccess

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.compose.helpers.asSlot
import app.dashboard.DashboardViewModel
import app.icons.AppIcons
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

/** A short status text on a tinted rounded background. */
@Composable
fun StatusPill(text: String, color: Color) {
    Text(
        text = text,
        color = color,
        style = MaterialTheme.typography.labelMedium,
        fontWeight = FontWeight.SemiBold,
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(color.copy(alpha = 0.12f))
            .padding(horizontal = 10.dp, vertical = 4.dp),
    )
}

/**
 * The remote_access_hub route: the quick access (relay) and VPN cards of the current router, laid
 * out by RemoteHubScreenContent under HubScreenContent's pull-to-refresh, and the dialogs their
 * buttons open (StateSetterAction kinds 15 to 20 set the six holders below; the dialogs' confirm
 * buttons, HubButtonLambda, close them and run the job on the dashboard view model).
 */
@Composable
fun RemoteAccessHubScreen(
    navController: NavController,
    viewModel: DashboardViewModel,
    padding: PaddingValues,
    canNavigateBack: Boolean,
) {
    val state = viewModel.uiState.collectAsState()
    LaunchedEffect(state.value.currentRouterSerial) { viewModel.checkRemoteAccess() }
    val quickInstall = remember { mutableStateOf(false) }
    val quickReinstall = remember { mutableStateOf(false) }
    val quickRemove = remember { mutableStateOf(false) }
    val vpnInstall = remember { mutableStateOf(false) }
    val vpnReinstall = remember { mutableStateOf(false) }
    val vpnDelete = remember { mutableStateOf(false) }
    val api = KeyedRequirement("api", stringResource(R.string.remote_hub_req_api))
    val pro = KeyedRequirement("pro", stringResource(R.string.remote_hub_req_pro))
    val quickItems = listOf(api, KeyedRequirement("internet", stringResource(R.string.remote_hub_req_internet)), pro)
    val vpnItems = listOf(api, KeyedRequirement("routeros", stringResource(R.string.remote_hub_req_ros7)), pro)
    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
        Row(
            modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceContainerLow).padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (canNavigateBack) {
                IconButton(onClick = { navController.popBackStack() }) { Icon(AppIcons.arrowBack(), contentDescription = null) }
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.remote_hub_title), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                Text(stringResource(R.string.remote_hub_intro_body), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            IconButton(onClick = { viewModel.checkRemoteAccess() }, enabled = !state.value.isCheckingInstallStatus) {
                Icon(AppIcons.refreshIcon(), contentDescription = null)
            }
        }
        HubScreenContent(
            PaddingValues(0.dp),
            viewModel,
            PaddingValues(0.dp),
            state,
            rememberScrollState(),
            LocalConfiguration.current.screenWidthDp >= 600,
            LocalExtColors.current,
            quickItems,
            quickInstall,
            quickReinstall,
            quickRemove,
            vpnItems,
            vpnInstall,
            vpnReinstall,
            vpnDelete,
        )
    }
    HubDialog(quickInstall, stringResource(R.string.remote_hub_quick_install_title), stringResource(R.string.remote_hub_quick_desc), quickItems, HubButtonLambda(viewModel, quickInstall, 3), HubLambdas.hubLabelLine123)
    HubDialog(quickReinstall, stringResource(R.string.remote_hub_quick_reinstall_title), stringResource(R.string.remote_hub_quick_reinstall_body), emptyList(), HubButtonLambda(viewModel, quickReinstall, 4), HubLambdas.hubLabelLine147)
    HubDialog(quickRemove, stringResource(R.string.remote_hub_quick_remove_title), stringResource(R.string.remote_hub_quick_remove_body), emptyList(), HubButtonLambda(viewModel, quickRemove, 5), HubLambdas.hubLabelLine171)
    HubDialog(vpnInstall, stringResource(R.string.remote_hub_vpn_install_title), stringResource(R.string.remote_hub_vpn_desc), vpnItems, HubButtonLambda(viewModel, vpnInstall, 0), HubLambdas.hubLabelLine192)
    HubDialog(vpnReinstall, stringResource(R.string.remote_hub_vpn_reinstall_title), stringResource(R.string.remote_hub_vpn_reinstall_body), emptyList(), HubButtonLambda(viewModel, vpnReinstall, 1), HubLambdas.hubLabelLine216)
    HubDialog(vpnDelete, stringResource(R.string.remote_hub_vpn_delete_title), stringResource(R.string.remote_hub_vpn_delete_body), emptyList(), HubButtonLambda(viewModel, vpnDelete, 2), HubLambdas.hubLabelLine240)
}

/** One of the hub's dialogs, while [shown]: [confirm] is its HubButtonLambda, [closeLabel] the close button's label. */
@Composable
private fun HubDialog(
    shown: MutableState<Boolean>,
    title: String,
    body: String,
    requirements: List<KeyedRequirement>,
    confirm: HubButtonLambda,
    closeLabel: Any,
) {
    if (!shown.value) return
    AlertDialog(
        onDismissRequest = { shown.value = false },
        confirmButton = confirm.asSlot<@Composable () -> Unit>(),
        dismissButton = { TextButton(onClick = { shown.value = false }, content = closeLabel.asSlot<@Composable RowScope.() -> Unit>()) },
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(body)
                if (requirements.isNotEmpty()) {
                    Text(stringResource(R.string.remote_hub_needs), fontWeight = FontWeight.SemiBold)
                    requirements.forEach { Text("• " + it.text, style = MaterialTheme.typography.bodySmall) }
                }
            }
        },
    )
}

/**
 * A remote access service's card (RemoteHubCardContent fills it): its status, what it needs, the
 * running step or the last error, and its buttons. Not installed: [installLabel] opens the install
 * dialog ([onSelectDetail]); after a failed install, Retry installs again ([onInstallClicked]) and,
 * where given, Clean up deletes what it left ([onDelete]). Installed: Reinstall and Remove (Delete
 * for the VPN) open their dialogs ([onSelectPath], [onSelectConfirm]); after a failure Retry
 * reinstalls ([onReinstall]). A done reinstall or removal shows a note until [installWithPath] or
 * [installWithConfirm] dismisses it. The VPN card adds the peer action ([onPeerActionConfirm]:
 * the server checks the tunnel) with its message and error.
 */
@Composable
fun ServiceCard(
    modifier: Modifier,
    title: String,
    tagline: String,
    description: String,
    icon: ImageVector,
    iconTint: Color,
    isInstalled: Boolean,
    isInstalling: Boolean,
    isChecking: Boolean,
    installProgress: String?,
    installError: String?,
    statusLabel: String?,
    statusColor: Color,
    requirements: List<KeyedRequirement>,
    installLabel: String,
    workingLabel: String,
    onSelectDetail: () -> Any?,
    onInstallClicked: () -> Unit,
    onSelectPath: () -> Any?,
    isReinstalling: Boolean,
    installWithPath: () -> Any?,
    onSelectConfirm: () -> Any?,
    installWithConfirm: () -> Unit,
    isDeleting: Boolean,
    onReinstall: (() -> Unit)? = null,
    onDelete: (() -> Unit)? = null,
    isPeerActionRunning: Boolean = false,
    peerActionMessage: String? = null,
    peerActionError: String? = null,
    onPeerActionConfirm: (() -> Unit)? = null,
    onDismissPeerActionMessage: () -> Unit = {},
    onDismissPeerActionError: () -> Unit = {},
) {
    Card(modifier = modifier) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                Icon(icon, contentDescription = null, tint = iconTint)
                Column(modifier = Modifier.weight(1f)) {
                    Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                    Text(tagline, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                if (statusLabel != null) StatusPill(statusLabel, statusColor)
                else if (isChecking) CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
            }
            Text(description, style = MaterialTheme.typography.bodyMedium)
            requirements.forEach { Text("• " + it.text, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant) }
            if (isInstalling) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                    Text(installProgress ?: workingLabel, style = MaterialTheme.typography.bodySmall)
                }
            }
            if (installError != null) Text(installError, color = MaterialTheme.colorScheme.error)
            if (isReinstalling) CardNote(stringResource(R.string.remote_hub_vpn_reinstalled), MaterialTheme.colorScheme.primary) { installWithPath() }
            if (isDeleting) CardNote(stringResource(R.string.remote_hub_removed), MaterialTheme.colorScheme.primary, installWithConfirm)
            if (!isInstalled) {
                Button(onClick = { onSelectDetail() }, enabled = !isInstalling, shape = RoundedCornerShape(12.dp), modifier = Modifier.fillMaxWidth()) {
                    Text(if (isInstalling) workingLabel else installLabel)
                }
                if (installError != null && !isInstalling) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        TextButton(onClick = onInstallClicked) { Text(stringResource(R.string.action_retry)) }
                        if (onDelete != null) TextButton(onClick = onDelete) { Text(stringResource(R.string.remote_hub_clean_up)) }
                    }
                }
            } else {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = { onSelectPath() }, enabled = !isInstalling, shape = RoundedCornerShape(12.dp)) {
                        Text(stringResource(R.string.remote_hub_action_reinstall))
                    }
                    OutlinedButton(
                        onClick = { onSelectConfirm() },
                        enabled = !isInstalling,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error),
                    ) {
                        Text(stringResource(if (onDelete != null) R.string.action_delete else R.string.remote_hub_action_remove))
                    }
                }
                if (installError != null && !isInstalling && onReinstall != null) {
                    TextButton(onClick = onReinstall) { Text(stringResource(R.string.action_retry)) }
                }
                if (onPeerActionConfirm != null) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        TextButton(onClick = onPeerActionConfirm, enabled = !isPeerActionRunning && !isInstalling) {
                            Text(stringResource(R.string.remote_hub_vpn_check))
                        }
                        if (isPeerActionRunning) CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                    }
                    if (peerActionMessage != null) CardNote(peerActionMessage, MaterialTheme.colorScheme.primary, onDismissPeerActionMessage)
                    if (peerActionError != null) CardNote(peerActionError, MaterialTheme.colorScheme.error, onDismissPeerActionError)
                }
            }
        }
    }
}

/** A line of news on a card, with an OK that dismisses it. */
@Composable
private fun CardNote(text: String, color: Color, onDismiss: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text, color = color, style = MaterialTheme.typography.bodySmall, modifier = Modifier.weight(1f))
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) }
    }
}
