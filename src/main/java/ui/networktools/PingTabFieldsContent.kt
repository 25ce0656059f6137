/*
 * Renders the ping Count and Size text fields side by side in a flow row, each taking equal weight
 * and sending every edit to the handler's setter.
 */
package ui.networktools

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/**
 * sourceLocked affects only the count field's hint and error state, and targetLocked affects only
 * the size field's.
 */
@Composable
fun FlowRowScope.PingTabFieldsContent(
    state: UiState,
    sourceLocked: Boolean,
    handler: NetworkToolsViewModel2,
    targetLocked: Boolean
) {
    // isError uses the same condition as the hint, so any non-empty count is flagged while
    // unlocked; for example, "5" with sourceLocked false shows red with "1..1000". No range check
    // happens here.
    val sourceContent = @Composable { OutlinedTextField(
        value = state.pingCount,
        onValueChange = { handler.setPingCount(it) },
        modifier = Modifier.weight(1f),
        singleLine = true,
        label = { Text("Count (-A)") },
        // Hint is only shown while the field has text and is not locked
        supportingText = if (state.pingCount.isNotEmpty() && !sourceLocked) {
            { Text("1..1000") }
        } else null,
        isError = state.pingCount.isNotEmpty() && !sourceLocked,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )}

    // Mirrors the count field, but is keyed to targetLocked and shows the "0..65507" hint.
    val clientsContent = @Composable { OutlinedTextField(
        value = state.pingSize,
        onValueChange = { handler.setPingSize(it) },
        modifier = Modifier.weight(1f),
        singleLine = true,
        label = { Text("Size bytes (-s)") },
        supportingText = if (state.pingSize.isNotEmpty() && !targetLocked) {
            { Text("0..65507") }
        } else null,
        isError = state.pingSize.isNotEmpty() && !targetLocked,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )}

    // Call order sets placement in the flow row: count first, then size.
    sourceContent()
    clientsContent()
}
