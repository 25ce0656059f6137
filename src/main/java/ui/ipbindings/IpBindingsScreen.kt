package ui.ipbindings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Switch
import androidx.compose.material3.TextButton
import app.network2.BindingMode
import app.ui.common.ToastType
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.icons.AppIcons
import app.network2.IpBinding
import app.ui.common.SharedUiComponents
import com.galnemex.mikrotik.R

/**
 * The ip_bindings route: the hotspot IP bindings of the router with search and sort, loaded by
 * [IpBindingsViewModel.refresh] when the screen opens. [canWrite] is false where the route is
 * read-only for the current plan.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IpBindingsScreen(
    navController: NavController,
    viewModel: IpBindingsViewModel,
    paddingValues: PaddingValues,
    canWrite: Boolean,
) {
    LaunchedEffect(viewModel) { viewModel.refresh() }
    val state by viewModel.state.collectAsState()
    Scaffold(
        modifier = Modifier.padding(paddingValues),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.device_cleanup_bindings)) },
                navigationIcon = {
                    IconButton(onClick = { SharedUiComponents.safePop(navController) }) { Icon(AppIcons.ArrowBack, contentDescription = null) }
                },
                actions = {
                    IconButton(onClick = viewModel::refresh, enabled = !state.isLoading) { Icon(AppIcons.Refresh, contentDescription = null) }
                }
            )
        },
        floatingActionButton = {
            if (canWrite) {
                FloatingActionButton(onClick = viewModel::openAddDialog) { Icon(AppIcons.Add, contentDescription = null) }
            }
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            if (state.isLoading) {
                item { LinearProgressIndicator(modifier = Modifier.fillMaxWidth()) }
            }
            item {
                OutlinedTextField(
                    value = state.query,
                    onValueChange = viewModel::setSearch,
                    modifier = Modifier.fillMaxWidth(),
                    leadingIcon = { Icon(AppIcons.searchIcon, contentDescription = null) },
                    placeholder = { Text(stringResource(R.string.search)) },
                    singleLine = true,
                )
            }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FilterChip(
                        selected = state.sort == BindingSort.IpAsc,
                        onClick = { viewModel.setSort(BindingSort.IpAsc) },
                        label = { Text("IP " + stringResource(R.string.ip_bindings_sort_asc)) },
                    )
                    FilterChip(
                        selected = state.sort == BindingSort.IpDesc,
                        onClick = { viewModel.setSort(BindingSort.IpDesc) },
                        label = { Text("IP " + stringResource(R.string.ip_bindings_sort_desc)) },
                    )
                    FilterChip(
                        selected = state.sort == BindingSort.ServerAsc,
                        onClick = { viewModel.setSort(BindingSort.ServerAsc) },
                        label = { Text(stringResource(R.string.ip_bindings_sort_server)) },
                    )
                }
            }
            state.error?.let { error ->
                item { Text(error, color = MaterialTheme.colorScheme.error) }
            }
            item { Text("${state.visibleCount}/${state.totalCount}", style = MaterialTheme.typography.labelLarge) }
            state.toastMessage?.let { message ->
                item {
                    Text(
                        message,
                        color = if (state.toastType == ToastType.ERROR) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
                    )
                }
            }
            items(state.visible, key = { it.id ?: it.hashCode().toString() }) { binding ->
                IpBindingRow(
                    binding = binding,
                    canWrite = canWrite,
                    busy = binding.id != null && binding.id in state.busyIds,
                    onToggle = { viewModel.toggleDisabled(binding) },
                    onDelete = { viewModel.requestDelete(binding) },
                )
            }
        }
    }
    val target = state.deleteTarget
    if (target != null) {
        AlertDialog(
            onDismissRequest = viewModel::dismissDeleteDialog,
            text = { Text(listOfNotNull(target.address, target.macAddress).filter { it.isNotBlank() }.joinToString("  ")) },
            confirmButton = { TextButton(onClick = viewModel::confirmDelete) { Icon(AppIcons.Delete, contentDescription = null) } },
            dismissButton = { TextButton(onClick = viewModel::dismissDeleteDialog) { Text(stringResource(R.string.ipbindings_cancel)) } },
        )
    }
    if (state.isAddDialogOpen) {
        AddIpBindingDialog(state, viewModel)
    }
}

@Composable
private fun AddIpBindingDialog(state: IpBindingsUiState, viewModel: IpBindingsViewModel) {
    AlertDialog(
        onDismissRequest = viewModel::closeAddDialog,
        title = { Text(stringResource(R.string.ipbindings_add_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = state.addAddress,
                    onValueChange = { viewModel.updateAddForm(it, state.addMac, state.addServer, state.addComment, state.addType) },
                    label = { Text(stringResource(R.string.ipbindings_ip_address)) },
                    singleLine = true,
                    enabled = !state.isAdding,
                )
                OutlinedTextField(
                    value = state.addMac,
                    onValueChange = { viewModel.updateAddForm(state.addAddress, it, state.addServer, state.addComment, state.addType) },
                    label = { Text(stringResource(R.string.ipbindings_mac_address)) },
                    singleLine = true,
                    enabled = !state.isAdding,
                )
                OutlinedTextField(
                    value = state.addServer,
                    onValueChange = { viewModel.updateAddForm(state.addAddress, state.addMac, it, state.addComment, state.addType) },
                    label = { Text(stringResource(R.string.ipbindings_server)) },
                    singleLine = true,
                    enabled = !state.isAdding,
                )
                OutlinedTextField(
                    value = state.addComment,
                    onValueChange = { viewModel.updateAddForm(state.addAddress, state.addMac, state.addServer, it, state.addType) },
                    label = { Text(stringResource(R.string.ipbindings_comment)) },
                    singleLine = true,
                    enabled = !state.isAdding,
                )
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    listOf(
                        BindingMode.Regular to R.string.ipbindings_type_regular,
                        BindingMode.Bypassed to R.string.ipbindings_type_bypassed,
                        BindingMode.Blocked to R.string.ipbindings_type_blocked,
                    ).forEach { (mode, label) ->
                        FilterChip(
                            selected = state.addType == mode,
                            onClick = { viewModel.updateAddForm(state.addAddress, state.addMac, state.addServer, state.addComment, mode) },
                            label = { Text(stringResource(label)) },
                            enabled = !state.isAdding,
                        )
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = viewModel::addBinding, enabled = !state.isAdding) {
                Text(stringResource(if (state.isAdding) R.string.ipbindings_adding else R.string.ipbindings_add))
            }
        },
        dismissButton = { TextButton(onClick = viewModel::closeAddDialog) { Text(stringResource(R.string.ipbindings_cancel)) } },
    )
}

@Composable
private fun IpBindingRow(binding: IpBinding, canWrite: Boolean, busy: Boolean, onToggle: () -> Unit, onDelete: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    listOfNotNull(binding.address, binding.macAddress).filter { it.isNotBlank() }.joinToString("  "),
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium.copy(textDirection = TextDirection.Ltr),
                )
                Text(binding.type.orEmpty().ifBlank { "regular" }, style = MaterialTheme.typography.labelSmall)
                if (canWrite) {
                    Switch(checked = binding.disabled != true, onCheckedChange = { onToggle() }, enabled = !busy && binding.id != null)
                    IconButton(onClick = onDelete, enabled = !busy && binding.id != null) { Icon(AppIcons.Delete, contentDescription = null) }
                }
            }
            val extra = listOfNotNull(binding.server, binding.comment).filter { it.isNotBlank() }
            if (extra.isNotEmpty()) {
                Text(extra.joinToString(" • "), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            if (binding.disabled == true) {
                Text(stringResource(R.string.ip_bindings_disabled), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

/** Opens ([value] true) or closes a menu whose shown flag is [state]: ToggleStateClick's ids 9 and 10. */
fun setShowMenu(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    state.value = value
}
