/*
 * Shows a free-text field anchored to an exposed dropdown of suggestions. The caller owns the
 * text, through value and onValueChange, and owns the open flag, through the shared expanded
 * state. The field, its trailing icon and the menu all read and write that one flag. Typing sets
 * it true, choosing an option writes the option as the new text and sets it false, and dismissing
 * sets it false while keeping the text.
 */
package app.ui.customers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.DeviceTypeInputContent(
    value: String,
    enabled: Boolean,
    onValueChange: (String) -> Unit,
    expanded: MutableState<Boolean>,
    options: List<String>,
) {
    // The field is the primary editable anchor and the trailing icon is the secondary one; both
    // pass enabled, so the anchors respond only while input is enabled.
    OutlinedTextField(
        value = value,
        onValueChange = { newValue ->
            onValueChange(newValue)
            // Typing reopens the suggestions
            expanded.value = true
        },
        modifier = Modifier
            .menuAnchor(MenuAnchorType.PrimaryEditable, enabled)
            .fillMaxWidth(),
        enabled = enabled,
        readOnly = false,
        textStyle = MaterialTheme.typography.bodyMedium,
        label = { Text(stringResource(R.string.device_parameter_umType)) },
        trailingIcon = {
            ExposedDropdownMenuDefaults.TrailingIcon(
                expanded = expanded.value,
                modifier = Modifier.menuAnchor(MenuAnchorType.SecondaryEditable, enabled),
            )
        },
        supportingText = { Text(stringResource(R.string.device_parameter_umType_hint)) },
        singleLine = true,
        shape = RoundedCornerShape(12.dp),
        colors = validationColors(value, true, false, false),
    )
    // Every option is shown as given; the typed text does not filter the list.
    ExposedDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
    ) {
        options.forEach { option ->
            DropdownMenuItem(
                text = { Text(option) },
                onClick = {
                    onValueChange(option)
                    expanded.value = false
                },
            )
        }
    }
}
