/*
 * Lays out two numeric fields side by side for ping count and packet size, with equal weights so
 * each takes half the row. Both fields read their text from the uiState snapshot and send edits to
 * the controller, so typed text appears only after the controller updates that state.
 */
package ui.networktools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

@Composable
fun PingInputRow(formController: NetworkToolsViewModel, uiState: State<NetworkToolState>) {
    Row(
        modifier = Modifier.padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top) {
      OutlinedTextField(
          value = uiState.value.count,
          onValueChange = remember(formController) { formController::setCount },
          modifier = Modifier.weight(1f),
          enabled = !uiState.value.running && !uiState.value.continuous,
          label = { Text(stringResource(R.string.ping_count)) },
          supportingText = null,
          keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
          singleLine = true)
      OutlinedTextField(
          value = uiState.value.size,
          onValueChange = remember(formController) { formController::setSize },
          modifier = Modifier.weight(1f),
          enabled = !uiState.value.running,
          label = { Text(stringResource(R.string.packet_size)) },
          supportingText = null,
          keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
          singleLine = true)
    }
}
