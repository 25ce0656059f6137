/*
 * Renders the add-binding form as a scrollable column of fields, a status area and a Cancel/Add
 * row, all driven by one IpBindingsUiState snapshot. The class keeps no form values of its own.
 * Every text field reads its value from the state and sends each edit to a caller callback, so the
 * caller must feed an updated state back for typed text to appear. The two dropdown flags are
 * MutableState objects owned by the caller: icon buttons set them true and the menus set them
 * false. The isAdding flag disables every input and both buttons.
 */
package ui.ipbindings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R
import app.network2.BindingMode

/**
 * This class is private, so only code in this file can build and call it. The constructor captures
 * the state and callbacks, and the composable body runs when the instance is called like a
 * function. Because form is a plain constructor value, showing a newer snapshot needs a new
 * instance.
 */
private class AddBindingDialogContent(
    private val form: IpBindingsUiState,
    private val onAddressChange: (String) -> Unit,
    private val onMacChange: (String) -> Unit,
    private val onCommentChange: (String) -> Unit,
    private val onServerChange: (String) -> Unit,
    private val bindingsTypeMenuExpanded: androidx.compose.runtime.MutableState<Boolean>,
    private val bindingsInterfaceMenuExpanded: androidx.compose.runtime.MutableState<Boolean>,
    private val onAddTypeChange: (BindingMode) -> Unit,
    private val onDismiss: () -> Unit,
    private val onAdd: () -> Unit
) {
    /**
     * Reads form on every run, so the output mirrors the snapshot this instance was built with.
     * Between recompositions it keeps only the scroll position and the remembered no-op callback.
     */
    @Composable
    operator fun invoke() {
        // Remembered so the scroll offset survives recomposition, for example when isAdding flips
        // and the progress row appears.
        val scrollState = androidx.compose.foundation.rememberScrollState()
        // Every child is separated by 10dp. verticalScroll lets the whole form scroll when its
        // content is taller than the space it is given.
        androidx.compose.foundation.layout.Column(
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy((10).dp),
            horizontalAlignment = androidx.compose.ui.Alignment.Start,
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
        ) {
            // A full-width panel at the top of the form, clipped to 14dp corners and coloured from
            // the theme's low surface container.
            androidx.compose.material3.Surface(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .clip(androidx.compose.foundation.shape.RoundedCornerShape((14).dp)),
                color = androidx.compose.material3.MaterialTheme.colorScheme.surfaceContainerLow,
                contentColor = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
                content = {
                }
            )
            // Each keystroke in the address is passed raw to onAddressChange. No format check
            // happens here, so any validation has to happen in the callbacks.
            androidx.compose.material3.OutlinedTextField(
                value = form.addAddress,
                onValueChange = onAddressChange,
                label = {
                    androidx.compose.material3.Text(
                        androidx
                            .compose.ui.res
                            .stringResource(R.string.ipbindings_ip_address)
                    )
                },
                shape = androidx.compose.foundation.shape.RoundedCornerShape((10).dp),
                singleLine = true,
                enabled = !form.isAdding,
                modifier = androidx.compose.ui.Modifier.fillMaxWidth()
            )
            // Follows the same pattern as the address field: raw text goes to onMacChange, and the
            // field is disabled while isAdding is true.
            androidx.compose.material3.OutlinedTextField(
                value = form.addMac,
                onValueChange = onMacChange,
                label = {
                    androidx.compose.material3.Text(
                        androidx
                            .compose.ui.res
                            .stringResource(R.string.ipbindings_mac_address)
                    )
                },
                shape = androidx.compose.foundation.shape.RoundedCornerShape((10).dp),
                singleLine = true,
                enabled = !form.isAdding,
                modifier = androidx.compose.ui.Modifier.fillMaxWidth()
            )
            // The Box stacks the field and its DropdownMenu, so the menu is anchored to this
            // field's area rather than to the whole column.
            androidx.compose.foundation.layout.Box(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth(),
                contentAlignment = androidx.compose.ui.Alignment.TopStart
            ) {
                // A free-text server field. Its trailing icon button opens the menu tied to
                // bindingsTypeMenuExpanded, which is the menu just below, not the type picker.
                androidx.compose.material3.OutlinedTextField(
                    value = form.addServer,
                    onValueChange = onServerChange,
                    label = {
                        androidx.compose.material3.Text(
                            androidx
                                .compose.ui.res
                                .stringResource(R.string.ipbindings_server)
                        )
                    },
                    shape = androidx.compose.foundation.shape.RoundedCornerShape((10).dp),
                    singleLine = true,
                    enabled = !form.isAdding,
                    trailingIcon = {
                        androidx.compose.material3.IconButton(
                            onClick = { bindingsTypeMenuExpanded.value = true },
                            enabled = !form.isAdding,
                            content = {
                            }
                        )
                    },
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth()
                )
                // Shown while bindingsTypeMenuExpanded is true; tapping outside sets it back to
                // false through onDismissRequest.
                androidx.compose.material3.DropdownMenu(
                    expanded = bindingsTypeMenuExpanded.value,
                    onDismissRequest = { bindingsTypeMenuExpanded.value = false },
                    content = {
                    }
                )
            }
            // The second anchored box holds the read-only type field and the menu that reports a
            // new BindingMode through onAddTypeChange.
            androidx.compose.foundation.layout.Box(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth(),
                contentAlignment = androidx.compose.ui.Alignment.TopStart
            ) {
                // Maps the selected type to the text shown in the read-only field. Each branch
                // puts a fixed glyph prefix and a space before the localized label. The when has
                // no else branch, so adding a BindingMode entry will not compile until a branch is
                // added here.
                val typeDisplay =
                    when (form.addType) {
                        // For example, when form.addType is Regular, the field shows the first
                        // glyph, a space, and the text of ipbindings_type_regular.
                        BindingMode.Regular -> "\uD83D\uDD35 " + androidx
                            .compose
                            .ui
                            .res
                            .stringResource(R.string.ipbindings_type_regular)
                        // Blocked and Bypassed follow the same rule, each with its own glyph and
                        // string resource.
                        BindingMode.Blocked -> "\uD83D\uDD34 " + androidx
                            .compose
                            .ui
                            .res
                            .stringResource(R.string.ipbindings_type_blocked)
                        BindingMode.Bypassed -> "\uD83D\uDFE2 " + androidx
                            .compose
                            .ui
                            .res
                            .stringResource(R.string.ipbindings_type_bypassed)
                    }
                // The trailing icon here opens the menu driven by bindingsInterfaceMenuExpanded.
                // Picking an entry calls onAddTypeChange, and the caller must update form.addType
                // before typeDisplay changes. The no-op handler is wrapped in remember, so the
                // same lambda instance is passed on every recomposition.
                androidx.compose.material3.OutlinedTextField(
                    value = typeDisplay,
                    // Read-only: the type is picked from the dropdown menu
                    onValueChange =
                    androidx.compose
                        .runtime
                        .remember {
                            { _: String ->
                            }
                        },
                    readOnly = true,
                    label = {
                        androidx.compose.material3.Text(
                            androidx
                                .compose.ui.res
                                .stringResource(R.string.ipbindings_type)
                        )
                    },
                    shape = androidx.compose.foundation.shape.RoundedCornerShape((10).dp),
                    singleLine = true,
                    enabled = !form.isAdding,
                    trailingIcon = {
                        androidx.compose.material3.IconButton(
                            onClick = { bindingsInterfaceMenuExpanded.value = true },
                            enabled = !form.isAdding,
                            content = {
                            }
                        )
                    },
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth()
                )
                // Lists every BindingMode entry in declaration order, using the raw enum name
                // rather than the localized label shown in the field above. Choosing an item
                // reports the type first and then closes the menu.
                androidx.compose.material3.DropdownMenu(
                    expanded = bindingsInterfaceMenuExpanded.value,
                    onDismissRequest = { bindingsInterfaceMenuExpanded.value = false },
                    content = {
                        BindingMode.entries.forEach { type ->
                            androidx.compose.material3.DropdownMenuItem(
                                text = { androidx.compose.material3.Text(type.name) },
                                onClick = {
                                    onAddTypeChange(type)
                                    bindingsInterfaceMenuExpanded.value = false
                                }
                            )
                        }
                    }
                )
            }
            // The last input before the status area. It uses the same value-in, callback-out
            // pattern through onCommentChange and is disabled while isAdding is true.
            androidx.compose.material3.OutlinedTextField(
                value = form.addComment,
                onValueChange = onCommentChange,
                label = {
                    androidx.compose.material3.Text(
                        androidx
                            .compose.ui.res
                            .stringResource(R.string.ipbindings_comment)
                    )
                },
                shape = androidx.compose.foundation.shape.RoundedCornerShape((10).dp),
                singleLine = true,
                enabled = !form.isAdding,
                modifier = androidx.compose.ui.Modifier.fillMaxWidth()
            )
            // Copying the property into a local lets the null check below smart-cast it to a
            // non-null value for friendlyError.
            val error = form.error
            // Nothing is drawn when error is null, so the column loses this item and the 10dp gap
            // that would come with it.
            if (error != null) {
                // The error goes through SharedUiComponents.friendlyError before display and is
                // drawn at small body size in the theme's error colour.
                androidx.compose.material3.Text(
                    text = app.ui.common.SharedUiComponents.friendlyError(
                        error
                    ),
                    style = androidx.compose
                        .material3
                        .MaterialTheme
                        .typography
                        .bodySmall,
                    color = androidx.compose
                        .material3
                        .MaterialTheme
                        .colorScheme
                        .error
                )
            }
            // The progress row exists only while isAdding is true. The same flag disables every
            // field and button, so this row shows why the form is locked.
            if (form.isAdding) {
                androidx.compose.foundation.layout.Row(
                    verticalAlignment = androidx
                        .compose
                        .ui
                        .Alignment
                        .CenterVertically
                ) {
                    // A 14dp spinner with a 2dp stroke in the tertiary colour, sized to sit beside
                    // the small label text.
                    androidx.compose.material3.CircularProgressIndicator(
                        modifier =
                        androidx
                            .compose
                            .ui
                            .Modifier
                            .size((14).dp),
                        strokeWidth = ((2)).dp,
                        color = androidx.compose
                            .material3
                            .MaterialTheme
                            .colorScheme
                            .tertiary
                    )
                    // Shows the ipbindings_adding string in the small label style, vertically
                    // centred with the spinner by the row.
                    androidx.compose.material3.Text(
                        text = androidx
                            .compose
                            .ui
                            .res
                            .stringResource(
                                R.string.ipbindings_adding
                            ),
                        style = androidx.compose
                            .material3
                            .MaterialTheme
                            .typography
                            .labelSmall
                    )
                }
            }
            // The action row puts an 8dp gap between Cancel and Add and gives both a weight of 1f,
            // so they split the remaining width equally. For a 300dp row, each button gets (300 −
            // 8) / 2 = 146dp.
            androidx.compose.foundation.layout.Row(
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement
                    .spacedBy(
                        (8).dp
                    ),
                verticalAlignment = androidx.compose.ui.Alignment.Top,
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
            ) {
                // Cancel is also disabled while isAdding is true, so this button cannot dismiss
                // the form during an add.
                androidx.compose.material3.TextButton(
                    onClick = onDismiss,
                    enabled = !form.isAdding,
                    modifier =
                    androidx
                        .compose
                        .ui
                        .Modifier
                        .weight(1f), content = {
                        androidx.compose.material3.Text(
                            androidx
                                .compose.ui.res
                                .stringResource(R.string.ipbindings_cancel)
                        )
                    }
                )
                // Calls onAdd with no arguments, so whatever gets submitted must come from state
                // held outside this class, not from values passed here. Its tertiary container
                // colour sets it apart from the text-only Cancel button.
                androidx.compose.material3.Button(
                    onClick = onAdd,
                    enabled = !form.isAdding,
                    shape = androidx.compose.foundation.shape.RoundedCornerShape((10).dp),
                    colors = androidx.compose.material3.ButtonDefaults.buttonColors(
                        containerColor = androidx.compose.material3
                            .MaterialTheme
                            .colorScheme
                            .tertiary
                    ),
                    modifier =
                    androidx
                        .compose
                        .ui
                        .Modifier
                        .weight(1f), content = {
                        androidx.compose.material3.Text(
                            androidx
                                .compose.ui.res
                                .stringResource(R.string.ipbindings_add)
                        )
                    }
                )
            }
        }
    }
}
