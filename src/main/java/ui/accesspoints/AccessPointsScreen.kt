package ui.accesspoints

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.AccessPointDevice

/**
 * The access_points route: the devices found behind the router, with the scan range, methods,
 * search and status filter. [onBack] is null where the screen is a start screen (no back entry);
 * [onOpenLogin] leads back to the router login when the session has expired.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccessPointsScreen(
    viewModel: ApDiscoveryViewModel,
    onOpenNetworkTree: () -> Unit,
    onBack: (() -> Unit)?,
    onOpenLogin: () -> Unit,
    contentPadding: PaddingValues,
) {
    LaunchedEffect(viewModel) { viewModel.ensureRouterLoaded() }
    val uiState by viewModel.uiStateFlow.collectAsState()
    val devices by viewModel.devicesFlow.collectAsState()
    val visible = DeviceListPresenter.buildPresentation(
        devices,
        emptyMap(),
        DeviceListQuery(uiState.searchQuery, uiState.vendorFilter, uiState.methodFilter, uiState.statusFilter, uiState.sortOption),
    ).items
    Scaffold(
        modifier = Modifier.padding(contentPadding),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.access_points_24)) },
                navigationIcon = {
                    if (onBack != null) {
                        IconButton(onClick = onBack) { Icon(AppIcons.ArrowBack, contentDescription = null) }
                    }
                },
                actions = {
                    IconButton(onClick = onOpenNetworkTree) { Icon(AppIcons.networkTreeIcon, contentDescription = null) }
                }
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(start = 12.dp, end = 12.dp, top = 8.dp, bottom = 88.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item {
                OutlinedTextField(
                    value = uiState.addressRange,
                    onValueChange = viewModel::updateAddressRange,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !uiState.isScanning,
                    placeholder = { Text(stringResource(R.string.ap_v3_range_first_use_hint)) },
                    singleLine = true,
                )
            }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    listOf("ARP" to R.string.ap_method_neighbor, "DHCP" to R.string.ap_method_dhcp).forEach { (method, label) ->
                        FilterChip(
                            selected = method in uiState.enabledMethods,
                            onClick = { viewModel.toggleMethod(method) },
                            label = { Text(stringResource(label)) },
                            enabled = !uiState.isScanning,
                        )
                    }
                }
            }
            item {
                if (uiState.isScanning) {
                    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        UnifiedProgressContent(
                            isLoading = true,
                            statusText = uiState.currentMethodLabel,
                            remainingProgress = uiState.progressPercent,
                            isQuerying = uiState.isQueryingAps,
                            isDetecting = uiState.isVendorProbing,
                            queryingText = uiState.apQueryProgress,
                            onScrollToApQueryChips = {},
                            onCancelQuery = viewModel::stopDiscovery,
                            detectingText = uiState.vendorProbeProgress,
                            onCancelVendors = viewModel::stopDiscovery,
                        )
                        OutlinedButton(onClick = viewModel::stopDiscovery, modifier = Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.ipscan_stop))
                        }
                    }
                } else {
                    Button(onClick = viewModel::startDiscovery, modifier = Modifier.fillMaxWidth(), enabled = uiState.enabledMethods.isNotEmpty()) {
                        Text(stringResource(R.string.ipscan_start))
                    }
                }
            }
            uiState.error?.let { error ->
                item { Text(error, color = MaterialTheme.colorScheme.error) }
            }
            if (uiState.sessionExpired) {
                item {
                    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        Text(stringResource(R.string.session_expired_login), color = MaterialTheme.colorScheme.error)
                        OutlinedButton(onClick = onOpenLogin) { Text(stringResource(R.string.session_expired_title)) }
                    }
                }
            }
            item {
                OutlinedTextField(
                    value = uiState.searchQuery,
                    onValueChange = viewModel::updateSearchQuery,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(stringResource(R.string.nt_devices_search_hint)) },
                    leadingIcon = { Icon(AppIcons.searchIcon, contentDescription = null) },
                    singleLine = true,
                )
            }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    StatusFilter.entries.forEach { filter ->
                        FilterChip(
                            selected = uiState.statusFilter == filter,
                            onClick = { viewModel.updateStatusFilter(filter) },
                            label = { Text(statusFilterLabel(filter)) },
                        )
                    }
                }
            }
            item {
                Text(
                    stringResource(R.string.nt_map_devices, visible.size),
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            items(visible, key = { it.mergeKey }) { device -> AccessPointDeviceRow(device) }
        }
    }
}

@Composable
private fun statusFilterLabel(filter: StatusFilter): String = when (filter) {
    StatusFilter.ALL -> stringResource(R.string.nt_map_all_interfaces)
    StatusFilter.ONLINE -> stringResource(R.string.status_connected)
    StatusFilter.OFFLINE -> stringResource(R.string.status_disconnected)
    StatusFilter.UNKNOWN -> stringResource(R.string.status_unknown)
}

/**
 * One device card. A tap opens the device's action menu: copy its IP, or copy a summary of all it
 * is known by; [DeviceActionCallback] runs the action and closes the menu.
 */
@Composable
private fun AccessPointDeviceRow(device: AccessPointDevice) {
    val context = LocalContext.current
    val menuDevice = remember { mutableStateOf<Any?>(null) }
    Card(modifier = Modifier.fillMaxWidth().clickable { menuDevice.value = device }) {
        DropdownMenu(expanded = menuDevice.value != null, onDismissRequest = { menuDevice.value = null }) {
            ActionItem(AppIcons.copyIpIcon(), stringResource(R.string.ap_v2_action_copy_ip), DeviceActionCallback(context, device, menuDevice, 2))
            ActionItem(AppIcons.copyAllIcon(), stringResource(R.string.ap_v2_action_copy_all), DeviceActionCallback(context, device, menuDevice, 3))
        }
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    device.hostname.ifBlank { device.identity }.ifBlank { device.ipAddress },
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                )
                Text(device.discoveryMethods.sorted().joinToString(" · "), style = MaterialTheme.typography.labelSmall)
            }
            Text(
                listOf(device.ipAddress, device.macAddress).filter { it.isNotBlank() }.joinToString("  "),
                style = MaterialTheme.typography.bodySmall.copy(textDirection = TextDirection.Ltr),
            )
            val extra = listOf(device.vendor, device.interfaceName, device.comment).filter { it.isNotBlank() }
            if (extra.isNotEmpty()) {
                Text(extra.joinToString(" • "), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
