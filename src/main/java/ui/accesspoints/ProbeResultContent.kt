/*
 * Renders a probe result either as the error text alone or as label and value rows. Optional text
 * fields appear only when they are non-blank, and the duration row always appears. The client row
 * shows how many MACs there are, and only when at least one exists.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R
import ui.hotspot.DetailRow

/** Body of the probe result dialog: the probe error, or the details read from the device. */
@Composable
fun ProbeResultContent(state: ProbeResult) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Copying the fields into locals lets the null and blank checks below smart-cast them to
        // non-null.
        val error        = state.error
        val identity     = state.identity
        val wirelessMode = state.wirelessMode
        val vendor       = state.vendor
        val protocol     = state.protocol
        val clientMacs   = state.connectedClientMacs
        // An error takes precedence: when one is present, no detail rows are shown, even if other
        // fields are set.
        if (error != null) {
            Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        } else {
            if (!identity.isNullOrBlank())
                DetailRow(stringResource(R.string.ap_v2_field_identity), identity)
            if (!wirelessMode.isNullOrBlank())
                DetailRow(stringResource(R.string.ap_v2_field_mode), wirelessMode)
            if (!vendor.isNullOrBlank())
                DetailRow(stringResource(R.string.ap_v2_field_vendor), vendor)
            if (!protocol.isNullOrBlank())
                DetailRow(stringResource(R.string.ap_v2_probe_protocol), protocol)
            // Shown unconditionally, so a zero duration still renders as "0 ms".
            DetailRow(
                stringResource(R.string.ap_v2_probe_duration),
                "${state.durationMs} ms",
            )
            if (clientMacs.isNotEmpty())
                // Only the number of connected client MACs is shown, never the addresses
                // themselves.
                DetailRow(stringResource(R.string.ap_v2_field_clients), clientMacs.size.toString())
        }
    }
}
