/*
 * Draws a customer's device status card from values and callbacks fixed at construction: the
 * connection mode, the MAC, an optional error, a loading spinner, and per-profile details when
 * profileStatus is present. Every button only calls one of the supplied callbacks. The busy flag,
 * the loading flag and a null profileStatus disable the buttons that depend on them. A warning and
 * a setup button appear when macStatus shows MAC login, or RADIUS outside a local hotspot, is not
 * enabled.
 */
package app.ui.customers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.ui.common.SharedUiComponents
import app.network2.ConnectionMode
import app.network2.MacDeviceUser
import app.network2.MacLoginServer
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.CustomerProfile
import ui.automation.ActionInvoker

/**
 * All fields are immutable, so each render reflects only the constructor values, and showing
 * changed status requires a new panel.
 */
class DeviceStatusPanel(
    private val customer: CustomerProfile,
    private val onToggleClick: () -> Unit,
    private val onSetMacClick: () -> Unit,
    private val onPauseClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val onQuotaChange: (Boolean) -> Unit,
    private val errorMessage: String?,
    private val profileStatus: MacDeviceUser?,
    private val macStatus: MacLoginServer?,
    private val busy: Boolean,
    private val loading: Boolean
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = stringResource(R.string.device_customer_status_title),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            Text(text = customer.connectionModeOf().label())
            SharedUiComponents.ltrText(customer.deviceMac)
            // Enabled only when no operation is running, nothing is loading and a profile status
            // has been fetched.
            OutlinedButton(
                onClick = onToggleClick,
                enabled = !busy && !loading && profileStatus != null,
                content = { Text(stringResource(R.string.customer_detail_disconnect)) }
            )
            if (loading) {
                CircularProgressIndicator()
            }
            // Shown in the theme's error colour only when a message is present; null hides it.
            errorMessage?.let { message ->
                Text(
                    text = message,
                    color = MaterialTheme.colorScheme.error
                )
            }
            // This whole block is skipped while profileStatus is null, so no status lines appear
            // until one is loaded.
            profileStatus?.let { status ->
                Text(
                    text = stringResource(
                        if (status.disabled) R.string.device_customer_paused else R.string.device_customer_enabled
                    )
                )
                Text(
                    text = stringResource(
                        if (status.active) R.string.device_customer_connected else R.string.device_customer_disconnected
                    )
                )
                Text(text = stringResource(R.string.device_customer_profile) + ": " + status.profile)
                // Usage sums both directions, for example bytesIn 3,000 plus bytesOut 1,000 gives
                // 4,000 bytes before formatting.
                Text(
                    text = stringResource(
                        R.string.device_customer_used_bytes,
                        (status.bytesIn + status.bytesOut).formatBytes()
                    )
                )
                // A limit of zero or below counts as no quota and prints nothing; a positive limit
                // is converted to Long and formatted.
                status.limitBytesTotal.takeIf { it > 0L }?.let { quota ->
                    Text(
                        text = stringResource(
                            R.string.device_customer_quota,
                            quota.toLong().formatBytes()
                        )
                    )
                }
                // Printed only when the remaining count is non-null.
                status.getRemainingBytes?.let { remaining ->
                    Text(
                        text = stringResource(
                            R.string.device_customer_remaining_bytes,
                            remaining.toLong().formatBytes()
                        )
                    )
                }
                // Blank state and expiry strings are left out rather than shown as empty lines.
                if (!status.profileState.isBlank()) {
                    Text(text = status.profileState)
                }
                if (!status.expiresAt.isBlank()) {
                    Text(text = status.expiresAt)
                }
            }
            // MAC login must be enabled, and outside a local hotspot RADIUS must be enabled too
            val macNeeded = macStatus != null
                && (!macStatus.macEnabled || (customer.connectionModeOf() != ConnectionMode.LOCAL_HOTSPOT && !macStatus.radiusEnabled))
            // For example, macEnabled true and radiusEnabled false gives no warning in
            // LOCAL_HOTSPOT mode but does in any other mode. With macEnabled false the warning
            // shows in every mode, and a null macStatus never shows it.
            if (macNeeded) {
                Text(
                    text = stringResource(R.string.device_customer_mac_needed),
                    color = MaterialTheme.colorScheme.error
                )
                Button(
                    onClick = onSetMacClick,
                    enabled = !busy,
                    content = { Text(stringResource(R.string.device_customer_mac_prompt_title)) }
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // This button is labelled with the refresh string but calls onPauseClick; it is
                // disabled only while busy.
                OutlinedButton(
                    onClick = onPauseClick,
                    enabled = !busy,
                    content = { Text(stringResource(R.string.action_refresh)) }
                )
                // Needs a loaded profile status as well as no running operation.
                Button(
                    onClick = onSecondaryClick,
                    enabled = !busy && profileStatus != null,
                    content = { Text(stringResource(R.string.device_customer_renew_title)) }
                )
            }
            // The callback receives the opposite of the current disabled flag: a disabled profile
            // shows the resume label and sends false, and an enabled one shows pause and sends
            // true.
            profileStatus?.let { status ->
                OutlinedButton(
                    onClick = { onQuotaChange(!status.disabled) },
                    enabled = !busy,
                    content = { Text(stringResource(if (status.disabled) R.string.device_customer_resume else R.string.device_customer_pause)) }
                )
            }
        }
    }
}
