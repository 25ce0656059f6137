/*
 * Draws the body of a device renew dialog as a scrollable column. Each string in customerMode
 * becomes a filter chip, and tapping one stores it in selectedNumber, which marks that chip
 * selected. Local-hotspot customers also get a quota input and an uptime field, while other
 * customers see a hint text instead. Two ledger fields, amount and reference, follow for every
 * customer. Every input writes straight into the MutableState holders supplied by the caller,
 * which owns and later reads the edited values.
 */
package app.ui.customers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.CustomerProfile
import app.network2.ConnectionMode

class DeviceRenewDialogContent(
    val customerMode: List<String>,
    val customerName: CustomerProfile,
    val customerStatus: MutableState<String>,
    val customerNumber: MutableState<DataUnit>,
    val showDataInput: Boolean,
    val flavor: MutableState<String>,
    val nameFilter: MutableState<String>,
    val fieldState: MutableState<String>,
    val selectedNumber: MutableState<String>,
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Selection is by string equality, so if customerMode holds "a" twice, choosing either
            // marks both chips selected.
            for (selected in customerMode) {
                FilterChip(
                    selected = selectedNumber.value == selected,
                    onClick = { selectedNumber.value = selected },
                    label = { Text(selected) },
                )
            }
            // Quota and extra fields are only editable for local hotspot customers.
            if (customerName.connectionModeOf() == ConnectionMode.LOCAL_HOTSPOT) {
                // The last argument is the inverse of showDataInput: true passes false.
                deviceQuotaInput(
                    customerStatus.value,
                    { customerStatus.value = it },
                    customerNumber.value,
                    { customerNumber.value = it },
                    !showDataInput,
                )
                // The uptime text is stored unparsed in flavor.
                OutlinedTextField(
                    flavor.value,
                    { flavor.value = it },
                    label = { Text(stringResource(R.string.label_uptime)) },
                )
            } else {
                // This hint takes the place of both the quota input and the uptime field.
                Text(stringResource(R.string.device_customer_um_limits_hint))
            }
            // The amount stays raw text here, and nothing parses or checks it in this dialog.
            OutlinedTextField(
                nameFilter.value,
                { nameFilter.value = it },
                label = { Text(stringResource(R.string.ledger_amount)) },
            )
            // The reference text goes into fieldState unchanged.
            OutlinedTextField(
                fieldState.value,
                { fieldState.value = it },
                label = { Text(stringResource(R.string.ledger_reference)) },
            )
        }
    }
}
