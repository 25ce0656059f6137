/*
 * Shows a single-line, full-width text field whose text comes from formState.addIpAddress and
 * whose every edit goes to viewModel.onAddIpAddressChange, so the view model holds the value.
 */
package vlan.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AnimatedVisibilityScope.AddIpAddressFieldContent(
    formState: VlanUiState,
    viewModel: VlanViewModel,
) {
    OutlinedTextField(
        value = formState.addIpAddress,
        onValueChange = viewModel::onAddIpAddressChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text("IP Address") },
        placeholder = { Text("192.168.10.1/24") },
        singleLine = true
    )
}
