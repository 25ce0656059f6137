/*
 * Warns, in small error-container text, that the device is already registered to the given
 * customer, and offers a button to register this device for that customer instead. The click hands
 * the same profile back through onRegister, leaving the actual registration to the caller.
 */
package app.ui.customers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.CustomerProfile

@Composable
fun DeviceCustomerDialogContent(
    customer: CustomerProfile,
    onRegister: (CustomerProfile) -> Unit,
    busy: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The customer's name fills the format argument of the warning string.
        Text(
            text = stringResource(R.string.device_already_registered, customer.name),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onErrorContainer,
        )
        TextButton(
            onClick = { onRegister(customer) },
            enabled = !busy,
        ) {
            Text(stringResource(R.string.register_this_device_for_customer))
        }
    }
}
