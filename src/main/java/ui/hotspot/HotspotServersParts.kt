/*
 * Builds the server list screen from pieces that all act on one HostsViewModel2 and read its
 * UiState3. The top bar calls refreshAsync, the add button calls openCreateForm, and both the bulk
 * path and the per-server path end in setDisabled. A bulk change takes two steps:
 * ServersToggleClick stores the chosen ids and a disable flag in a shared dialog MutableState, and
 * SelectionFlagConfirmButton later applies them and then calls onDone. Each HotspotServerItem
 * keeps its own menu and details state across recompositions with remember and shares it with
 * HotspotServerCardContent.
 */
package ui.hotspot

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.icons.AppIcons
import app.network2.HotspotServer
import com.galnemex.mikrotik.R

// Parts of the hotspot servers screen: its bars, the bulk enable/disable and save dialogs'
// buttons and texts, and one list item per server.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HotspotServersTopBar(navController: NavController, viewModel: HostsViewModel2, state: UiState3) {
    TopAppBar(
        title = { Text(stringResource(R.string.label_servers)) },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) { Icon(AppIcons.ArrowBack, null) }
        },
        actions = {
            IconButton(onClick = { viewModel.refreshAsync() }, enabled = !state.loading && !state.busy) {
                Icon(AppIcons.Refresh, stringResource(R.string.refresh))
            }
        },
    )
}

@Composable
internal fun HotspotServersAddButton(viewModel: HostsViewModel2) {
    FloatingActionButton(onClick = { viewModel.openCreateForm() }) {
        Icon(AppIcons.addIcon(), stringResource(R.string.action_add))
    }
}

@Composable
internal fun SelectionFlagConfirmButton(viewModel: HostsViewModel2, ids: Set<String>, disabled: Boolean, onDone: () -> Unit) {
    // setDisabled is called before onDone, so the change is requested before the caller closes the
    // dialog. An empty id set is still passed on.
    TextButton(onClick = {
        viewModel.setDisabled(ids, disabled)
        onDone()
    }) {
        // The same disabled flag as SelectionFlagTitle chooses the text, so the title and the
        // button always agree.
        Text(stringResource(if (disabled) R.string.hs_servers_disable else R.string.hs_servers_enable))
    }
}

@Composable
internal fun DialogCancelButton(onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(stringResource(R.string.cancel)) }
}

@Composable
internal fun DialogConfirmButton(onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(stringResource(R.string.ok)) }
}

@Composable
internal fun SelectionFlagTitle(disabled: Boolean) {
    Text(stringResource(if (disabled) R.string.hs_servers_disable else R.string.hs_servers_enable))
}

// The message names how many servers change and warns that their users are disconnected.
@Composable
internal fun SelectionFlagMessage(count: Int) {
    // Example: with count 3, the selected-count text is formatted with 3, then a line break, then
    // the warning body.
    Text(stringResource(R.string.hs_servers_selected, count) + "\n" + stringResource(R.string.hs_servers_warning_body))
}

// Saving an invalid form is not offered; a valid one asks for confirmation first.
@Composable
internal fun ServerEditorSaveButton(form: ServerForm, state: UiState3, onSave: () -> Unit, onConfirmRequest: () -> Unit) {
    // Also disabled while state.busy, so no new confirmation can start during a running operation.
    TextButton(onClick = onConfirmRequest, enabled = form.isValid && !state.busy) {
        Text(stringResource(R.string.action_save))
    }
}

@Composable
internal fun ServerEditorTitle(form: ServerForm) {
    // A null id marks a server that does not exist yet, so the title reads add; any id gives edit.
    Text(stringResource(if (form.id == null) R.string.action_add else R.string.action_edit))
}

@Composable
internal fun SaveConfirmTitle() {
    Text(stringResource(R.string.hs_servers_warning_title))
}

@Composable
internal fun SaveConfirmMessage(form: ServerForm) {
    // The server's name goes on its own line above the shared warning body.
    Text(form.name + "\n" + stringResource(R.string.hs_servers_warning_body))
}

/**
 * Opens the bulk enable/disable dialog for the target servers: kind 0 asks to disable them, any
 * other kind to enable them.
 */
internal class ServersToggleClick(
    private val targets: List<HotspotServer>,
    private val dialog: MutableState<Pair<Set<String>, Boolean>?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // mapNotNull drops servers without an id, and the set collapses duplicates. Example: ids
        // a, null, a give ({a}, true) for kind 0 and ({a}, false) for kind 1. A new pair replaces
        // any pending one.
        dialog.value = targets.mapNotNull { it.id }.toSet() to (kind == 0)
    }
}

// Label of the bulk buttons; the count shows only when servers are selected.
@Composable
internal fun RowScope.CallbackAdapter(selectedIds: Set<String>, kind: Int) {
    // kind follows ServersToggleClick: 0 means disable, any other value means enable.
    val label = stringResource(if (kind == 0) R.string.hs_servers_disable else R.string.hs_servers_enable)
    // Example: two selected ids give the label followed by (2); an empty selection gives the bare
    // label.
    Text(if (selectedIds.isEmpty()) label else "$label (${selectedIds.size})")
}

// One server card with its expandable details and a menu to enable or disable just that server.
@Composable
internal fun HotspotServerItem(server: HotspotServer, viewModel: HostsViewModel2, uiState: State<UiState3>) {
    // The menu is open while this is non-null. The pair's first value is the id the menu item acts
    // on. This function only clears it; it is handed to HotspotServerCardContent.
    val menuState = remember { mutableStateOf<Pair<String, HotspotServer>?>(null) }
    // Starts collapsed and is flipped by the more/less button below; the card content gets the
    // same state.
    val detailsVisible = remember { mutableStateOf(false) }
    val subtitleColor = MaterialTheme.colorScheme.onSurfaceVariant
    Card(modifier = Modifier.fillMaxWidth()) {
        // The card body is drawn inside with() on a HotspotServerCardContent built from the
        // server, its id and both remembered states, so the body and the buttons below share one
        // menu state and one details state.
        with(HotspotServerCardContent(server, server.id, viewModel, uiState, subtitleColor, menuState, detailsVisible)) {
            HotspotServerCardContent()
        }
        Box {
            TextButton(onClick = { detailsVisible.value = !detailsVisible.value }) {
                Text(stringResource(if (detailsVisible.value) R.string.hs_servers_less else R.string.hs_servers_more))
            }
            // The menu shows exactly while menuState is non-null; dismissing it sets the state
            // back to null.
            DropdownMenu(menuState.value != null, { menuState.value = null }) {
                // The id comes from the stored menu state, not from server.id. The item closes the
                // menu first and skips setDisabled when no id was stored.
                val id = menuState.value?.first
                // Asks for the opposite of the current flag. Example: a disabled server shows
                // enable and calls setDisabled with its id and false.
                DropdownMenuItem(
                    text = { Text(stringResource(if (server.disabled) R.string.hs_servers_enable else R.string.hs_servers_disable)) },
                    onClick = {
                        menuState.value = null
                        if (id != null) viewModel.setDisabled(setOf(id), !server.disabled)
                    },
                )
            }
        }
    }
}
