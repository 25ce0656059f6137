package app.ui.remoteaccess

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dashboard.DashboardViewModel
import app.icons.AppIcons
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
 * The remote_access_hub route: the relay (quick access) and VPN state of the current router, read
 * through the dashboard view model's remote access check.
 */
@Composable
fun RemoteAccessHubScreen(
    navController: NavController,
    viewModel: DashboardViewModel,
    padding: PaddingValues,
    canNavigateBack: Boolean,
) {
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(state.currentRouterSerial) { viewModel.checkRemoteAccess() }
    Column(
        modifier = Modifier.fillMaxSize().padding(padding)
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (canNavigateBack) {
                IconButton(onClick = { navController.popBackStack() }) { Icon(AppIcons.arrowBack(), contentDescription = null) }
            }
            Text(stringResource(R.string.remote_hub_title), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            if (state.isCheckingInstallStatus) {
                CircularProgressIndicator()
            } else {
                IconButton(onClick = { viewModel.checkRemoteAccess() }) { Icon(AppIcons.refreshIcon(), contentDescription = null) }
            }
        }
        Text(stringResource(R.string.remote_hub_intro_body), color = MaterialTheme.colorScheme.onSurfaceVariant)
        // Online wins first; a PPP link whose data plane is not yet ready reads as path pending;
        // an installed relay splits on PPP being explicitly false.
        val quickStatus = when {
            state.remoteAccessOnline == true -> stringResource(R.string.remote_access_online)
            state.remoteAccessPppConnected == true && state.remoteAccessDataPlaneReady != true -> stringResource(R.string.remote_access_ppp_connected_path_pending)
            state.remoteAccessInstalled || state.remoteAccessInstallSuccess ->
                if (state.remoteAccessPppConnected == false) stringResource(R.string.remote_access_ppp_disconnected) else stringResource(R.string.remote_access_installed)
            else -> null
        }
        HubStatusCard(
            title = stringResource(R.string.remote_hub_quick_title),
            tagline = stringResource(R.string.remote_hub_quick_tagline),
            description = stringResource(R.string.remote_hub_quick_desc),
            icon = AppIcons.remoteAccess,
            status = quickStatus,
            statusColor = if (state.remoteAccessOnline == true || !state.remoteAccessInstalled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.tertiary,
            error = state.remoteAccessInstallError ?: state.remoteAccessDeleteError ?: state.remoteAccessStatusError,
        )
        HubStatusCard(
            title = stringResource(R.string.remote_hub_vpn_title),
            tagline = stringResource(R.string.remote_hub_vpn_tagline),
            description = stringResource(R.string.remote_hub_vpn_desc),
            icon = AppIcons.cloudDownload,
            status = if (state.vpnInstalled || state.vpnInstallSuccess) stringResource(R.string.vpn_installed_label) else null,
            statusColor = MaterialTheme.colorScheme.primary,
            error = state.vpnInstallError ?: state.vpnReinstallError ?: state.vpnDeleteError ?: state.vpnPeerActionError,
        )
    }
}

@Composable
private fun HubStatusCard(
    title: String,
    tagline: String,
    description: String,
    icon: ImageVector,
    status: String?,
    statusColor: Color,
    error: String?,
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                Column(modifier = Modifier.weight(1f)) {
                    Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                    Text(tagline, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                if (status != null) StatusPill(status, statusColor)
            }
            Text(description, style = MaterialTheme.typography.bodyMedium)
            if (error != null) Text(error, color = MaterialTheme.colorScheme.error)
        }
    }
}
