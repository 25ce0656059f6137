/*
 * Shows the hotspot server list screen, edits its servers in dialogs, and offers a reusable
 * dropdown text field. HotspotServersScreen reads the view model's state, asks it to refresh once
 * on entry, and lays out the top bar, add button and content. A pending bulk enable or disable
 * choice is held in local state that is shared with the content and turns into a confirmation
 * dialog. When the state holds a form, ServerEditorDialog shows it, and the view model's update,
 * save and dismiss handlers are passed straight through. Saving may go through a second
 * confirmation dialog that the editor keeps itself.
 */
package ui.hotspot

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

@Composable
fun HotspotServersScreen(
    navController: NavController,
    viewModel: HostsViewModel2,
    values: PaddingValues
) {
    // The State object itself is passed to the content, while the delegated state below is read
    // here for the top bar and the dialogs.
    val uiState = viewModel.state.collectAsState()
    val state by uiState
    // Holds the selected server ids and the disabled value to apply to them. Null means no
    // confirmation dialog is open. The content receives this same holder as expandedState, so
    // whatever it writes here opens the dialog below.
    val selectionFlagState = remember { mutableStateOf<Pair<Set<String>, Boolean>?>(null) }
    var selectionFlagDialog by selectionFlagState

    // Keyed on Unit, so the refresh runs once when the screen enters composition and not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.refreshAsync()
    }

    androidx.compose.material3.Scaffold(
        topBar = { HotspotServersTopBar(navController, viewModel, state) },
        floatingActionButton = { HotspotServersAddButton(viewModel) },
        content = { padding ->
            HotspotServersContent(
                padding = padding,
                contentPadding = values,
                uiState = uiState,
                viewModel = viewModel,
                expandedState = selectionFlagState
            )
        }
    )

    // Example: if ids are a, b and c, the target is true and b is already disabled, the count is
    // 2. Every close path sets the holder back to null.
    selectionFlagDialog?.let { selection ->
        val (ids, target) = selection
        // Number of selected servers whose disabled flag would actually change
        val count = state.servers.count { it.id in ids && it.disabled != target }
        AlertDialog(
            onDismissRequest = { selectionFlagDialog = null },
            confirmButton = {
                SelectionFlagConfirmButton(
                    viewModel = viewModel,
                    ids = ids,
                    disabled = target,
                    onDone = { selectionFlagDialog = null }
                )
            },
            dismissButton = { DialogCancelButton(onClick = { selectionFlagDialog = null }) },
            title = { SelectionFlagTitle(disabled = target) },
            text = { SelectionFlagMessage(count = count) }
        )
    }

    // A non-null form is what makes the editor visible; dismissForm is expected to clear it.
    state.form?.let { form ->
        ServerEditorDialog(
            form = form,
            state = state,
            onFieldChange = viewModel::updateForm,
            onSave = viewModel::save,
            onDismiss = viewModel::dismissForm
        )
    }
}

@Composable
fun ServerChoiceField(
    label: String,
    value: String,
    options: List<String>,
    onSelect: (String) -> Unit,
    required: Boolean = false
) {
    // Each field keeps its own open or closed menu flag, which is lost when the field leaves
    // composition.
    var expanded by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Typed text and picked options both go through onSelect, so the value is not limited to
        // the options. The required check marks a blank value such as two spaces as an error.
        OutlinedTextField(
            value = value,
            onValueChange = onSelect,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(label) },
            trailingIcon = {
                IconButton(onClick = { expanded = !expanded }) {
                    Icon(Icons.Filled.ArrowDropDown, contentDescription = label)
                }
            },
            isError = required && value.isBlank(),
            singleLine = true
        )
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Choosing an option reports it and then closes the menu.
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option) },
                    onClick = {
                        onSelect(option)
                        expanded = false
                    }
                )
            }
        }
    }
}

@Composable
fun ServerEditorDialog(
    form: ServerForm,
    state: UiState3,
    onFieldChange: (ServerForm) -> Unit,
    onSave: () -> Unit,
    onDismiss: () -> Unit
) {
    // Whether the save confirmation dialog is shown
    var confirmSave by remember(form.id) { mutableStateOf(false) }
    // Keyed on form.id so the advanced section and the save confirmation reset when a different
    // server is opened for editing, instead of carrying over from the previous form.
    val showAdvanced = remember(form.id) { mutableStateOf(false) }

    // The save button receives onSave and also a hook that opens the confirmation dialog below.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            ServerEditorSaveButton(
                form = form,
                state = state,
                onSave = onSave,
                onConfirmRequest = { confirmSave = true }
            )
        },
        dismissButton = { DialogCancelButton(onClick = onDismiss) },
        title = { ServerEditorTitle(form = form) },
        text = {
            ServerEditorDialogContent(
                form = form,
                onFormChange = onFieldChange,
                state = state,
                showAdvanced = showAdvanced
            )
        }
    )

    // The confirmation is drawn after the editor, so it appears on top of it. The flag is cleared
    // before onSave runs, so the confirmation closes whatever the save does with the form.
    if (confirmSave) {
        AlertDialog(
            onDismissRequest = { confirmSave = false },
            confirmButton = {
                DialogConfirmButton(onClick = {
                    confirmSave = false
                    onSave()
                })
            },
            dismissButton = { DialogCancelButton(onClick = { confirmSave = false }) },
            title = { SaveConfirmTitle() },
            text = { SaveConfirmMessage(form = form) }
        )
    }
}
