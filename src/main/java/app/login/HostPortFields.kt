/*
 * Renders the host and port inputs side by side in a row, reading values and error flags from
 * UiState and sending each edit to the view model's change handlers.
 */
package app.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

@Composable
private fun RowScope.HostPortFields(formState: UiState, loginViewModel: RouterLoginViewModel) {
    // weight(1f) lets the host field take all the width the fixed 100dp port field leaves, and
    // both fields lock while isLoading is true.
    OutlinedTextField(value = formState.host, onValueChange = loginViewModel::onHostChange,
        label = { Text(FIELD_HOST) }, leadingIcon = {
            Icon(Icons.Default.Computer, null)
        }, singleLine = true, isError = formState.hostError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii),
        modifier = Modifier.weight(1f), shape = RoundedCornerShape(12.dp),
        enabled = !formState.isLoading
    )
    // The Number keyboard type only chooses the soft keyboard; it does not stop other characters,
    // such as pasted text, from reaching onPortChange.
    OutlinedTextField(value = formState.port, onValueChange = loginViewModel::onPortChange,
        label = { Text(FIELD_PORT) }, singleLine = true, isError = formState.portError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        shape = RoundedCornerShape(12.dp), modifier = Modifier.width(100.dp),
        enabled = !formState.isLoading
    )
}
