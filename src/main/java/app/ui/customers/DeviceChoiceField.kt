/*
 * Renders a read-only dropdown field inside an ExposedDropdownMenuBox scope. The text field shows
 * labelProvider's text for the selected raw value, and the menu lists every option through the
 * same labelProvider. The caller-owned expanded state drives both the trailing icon and the menu.
 * Picking an option closes the menu before the raw option is handed to onOptionSelected.
 * Validation changes only appearance: it turns on the error state and a hint below the field.
 */
package app.ui.customers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
private class DeviceChoiceField(
    val label: String,
    val selectedValue: String,
    val options: List<String>,
    val enabled: Boolean,
    val isValid: Boolean,
    val expanded: MutableState<Boolean>,
    val labelProvider: (String) -> String,
    val onOptionSelected: (String) -> Unit,
    val readOnly: Boolean
) {
    @Composable
    operator fun ExposedDropdownMenuBoxScope.invoke(
    ) {
        val selectedText = labelProvider(selectedValue)
        // Flags the field once it is invalid and either checked already or filled in
        val mutedInput = !isValid && (readOnly || !selectedValue.isBlank())
        // The field is always read-only with a no-op onValueChange, so its value changes only
        // through menu selection. The readOnly property feeds the error check and the colors'
        // accepted flag instead.
        OutlinedTextField(
            value = selectedText,
            onValueChange = {},
            enabled = enabled,
            readOnly = true,
            textStyle = MaterialTheme.typography.bodyMedium,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
            colors = mikrotikValidationTextFieldColors(
                value = selectedValue,
                enabled = isValid,
                isValid = true,
                accepted = readOnly
            ),
            isError = mutedInput,
            supportingText = if (mutedInput) {
                { ScreenComposables.DeviceChoiceHint() }
            } else null,
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            modifier = Modifier
                .menuAnchor(MenuAnchorType.PrimaryNotEditable, enabled = enabled)
                .fillMaxWidth()
        )
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false }
        ) {
            // Items follow list order, and a duplicate option yields a duplicate item.
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(labelProvider(option)) },
                    onClick = {
                        expanded.value = false
                        onOptionSelected(option)
                    }
                )
            }
        }
    }
}
