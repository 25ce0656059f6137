/*
 * Draws the read-only source field and its dropdown list inside an ExposedDropdownMenuBox. The
 * field text comes from backendLabel, not from the selected value. Picking an item writes both
 * selected and selectedOption, then closes the menu through the shared expanded state.
 */
package app.ui.subscribers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.subscriber.DiagnosisSource
import app.ui.subscribers.DiagnosisState
import com.galnemex.mikrotik.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.DropdownFieldContent(
    viewModel: DiagnosisSource,
    state: androidx.compose.runtime.State<DiagnosisState>,
    expanded: MutableState<Boolean>,
    options: List<String>,
    selected: MutableState<String>,
    selectedOption: MutableState<String>,
) {
    val label = backendLabel(viewModel)
    // Any one of busy, a pending recovery or a pending delete disables the field.
    val enabled = !state.value.busy && state.value.pendingRecovery == null && state.value.pendingDelete == null

    // The anchor's enabled check leaves out pendingDelete. With only a delete pending, the anchor
    // can still toggle the menu while the field looks disabled. onValueChange does nothing because
    // typing is blocked.
    OutlinedTextField(
        value = label,
        onValueChange = {},
        modifier = Modifier
            .menuAnchor(MenuAnchorType.PrimaryNotEditable, !state.value.busy && state.value.pendingRecovery == null)
            .fillMaxWidth(),
        enabled = enabled,
        readOnly = true,
        label = { Text(stringResource(R.string.ui_source)) },
        leadingIcon = { Icon(painterResource(R.drawable.mn_src_router_24), contentDescription = null) },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
        singleLine = true,
        shape = RoundedCornerShape(14.dp),
    )
    ExposedDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
    ) {
        // Adds one item per option in list order; an empty list gives an empty menu.
        options.forEach { value ->
            DropdownMenuItem(
                text = { Text(value) },
                onClick = {
                    selected.value = value
                    selectedOption.value = value
                    expanded.value = false
                },
            )
        }
    }
}
