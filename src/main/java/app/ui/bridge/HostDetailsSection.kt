/*
 * Shows the expanded details of one bridge host. It has fixed rows for the known fields, a VLAN
 * row only when one is present, yes/no rows for the flags, a row for every other non-blank entry
 * of the host's raw map, and a remove button. The isLocal, isDynamic and isExternal flags come
 * from the caller, while the disabled row and the remove condition read host directly. Content is
 * an extension on AnimatedVisibilityScope, so it can only be called inside an AnimatedVisibility
 * content block.
 */
package app.ui.bridge

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.network2.BridgeHost
import com.galnemex.mikrotik.R

class HostDetailsSection(
    private val host: BridgeHost,
    private val isLocal: Boolean,
    private val isDynamic: Boolean,
    private val isExternal: Boolean,
    private val onRemove: () -> Unit
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Column(
            modifier = Modifier.padding(top = 10.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // A missing value shows as "-", so each of these four rows is always present.
            DetailRow(label = stringResource(R.string.label_mac_address), value = host.macAddress ?: "-", highlighted = true)
            DetailRow(label = stringResource(R.string.bridge_hosts_16), value = host.onInterface ?: "-", highlighted = false)
            DetailRow(label = stringResource(R.string.bridge_hosts_17), value = host.bridge ?: "-", highlighted = false)
            DetailRow(label = stringResource(R.string.bridge_hosts_18), value = host.age ?: "-", highlighted = false)
            // A null, empty or whitespace-only VLAN ID drops the row entirely instead of showing
            // "-".
            host.vlanId?.takeIf { it.isNotBlank() }?.let { vlan ->
                DetailRow(label = "VLAN ID", value = vlan, highlighted = false)
            }
            DetailRow(label = stringResource(R.string.bridge_hosts_5), value = if (isLocal) stringResource(R.string.label_yes) else stringResource(R.string.label_no), highlighted = false)
            DetailRow(label = stringResource(R.string.bridge_hosts_6), value = if (isDynamic) stringResource(R.string.label_yes) else stringResource(R.string.label_no), highlighted = false)
            DetailRow(label = stringResource(R.string.bridge_hosts_8), value = if (isExternal) stringResource(R.string.label_yes) else stringResource(R.string.label_no), highlighted = false)
            // host.disabled is a nullable Boolean, and null counts as no.
            DetailRow(label = stringResource(R.string.um_status_disabled), value = if (host.disabled == true) stringResource(R.string.label_yes) else stringResource(R.string.label_no), highlighted = false)
            // Remaining raw fields that are not shown above and carry a value
            host.raw.filterKeys {
                // The set covers both spellings of several keys (mac-address and mac, on-interface
                // and interface, vid and vlan-id), so whichever one a host carries stays out of
                // the extra rows; after that, a null or blank value is dropped, so an entry like
                // "comment" to " " produces no row.
                it !in setOf(
                    ".id", "mac-address", "mac", "on-interface", "interface", "bridge", "age",
                    "vid", "vlan-id", "local", "dynamic", "disabled", "external"
                )
            }.filterValues { it?.toString()?.isNotBlank() == true }.forEach { (key, value) ->
                DetailRow(label = key, value = value.toString(), highlighted = false)
            }
            // The button appears only for non-local hosts whose host.dynamic is not true, and a
            // null counts as not dynamic; this reads the host field rather than the isDynamic
            // parameter.
            if (!isLocal && host.dynamic != true) {
                Spacer(Modifier.height(6.dp))
                TextButton(onClick = onRemove) { Text(stringResource(R.string.bridge_hosts_19)) }
            }
        }
    }
}
