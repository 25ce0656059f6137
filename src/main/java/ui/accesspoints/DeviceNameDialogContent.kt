/*
 * Lays out the body of a device-naming dialog. The device's IP address is shown as a read-only
 * line above a single-line text field. The field edits a name that the caller holds in a
 * MutableState. The caller therefore reads the entered name from that state, not from anything
 * this composable returns.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.AccessPointDevice

@Composable
fun DeviceNameDialogContent(
    device: AccessPointDevice,
    nameState: MutableState<String>
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // IP address for reference
        Text(
            text = device.ipAddress,
            modifier = Modifier.padding(bottom = 10.dp)
        )

        // Each keystroke writes straight into nameState, and the field redraws from that value.
        // The MAC address appears as the placeholder only while the name is empty.
        OutlinedTextField(
            value = nameState.value,
            onValueChange = { nameState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.device_name_label)) },
            placeholder = { Text(device.macAddress) },
            singleLine = true
        )
    }
}
