/*
 * Shows a preview of the addresses and interface names that a bulk VLAN range will produce, under
 * a small caption. The four label parts go unchanged to formatIpAddress as first octet, second
 * octet, last octet and mask for every address it formats. The address line and the name hint
 * follow the same three cases: a missing bound, equal bounds, or a real range.
 */
package vlan.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

@Composable
internal fun ColumnScope.BulkVlanPreview(
    startVlan: Int?,
    endVlan: Int?,
    labelPart1: String,
    labelPart2: String,
    labelPart3: String,
    labelPart4: String,
) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.vlan_ip_preview_label),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // The forced left-to-right direction keeps start-then-end order inside right-to-left text.
        // For example, start 10 and end 20 shows the formatted 10, a spaced arrow, then the
        // formatted 20.
        Text(
            text = when {
                // If either bound is missing there is no usable range yet, so formatIpAddress gets
                // a null address instead of a partial range.
                startVlan == null || endVlan == null -> formatIpAddress(
                    address = null,
                    octet1 = labelPart1,
                    octet2 = labelPart2,
                    lastOctet = labelPart3,
                    mask = labelPart4,
                )
                // Equal bounds collapse to one address. For example, 15 to 15 shows a single
                // address, not a range.
                startVlan == endVlan -> formatIpAddress(
                    address = startVlan,
                    octet1 = labelPart1,
                    octet2 = labelPart2,
                    lastOctet = labelPart3,
                    mask = labelPart4,
                )
                else -> "${formatIpAddress(startVlan, labelPart1, labelPart2, labelPart3, labelPart4)}  →  ${formatIpAddress(endVlan, labelPart1, labelPart2, labelPart3, labelPart4)}"
            },
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodyMedium.copy(textDirection = TextDirection.Ltr),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Start,
            fontWeight = FontWeight.Bold,
        )
        // Both bounds give vlan-15 when they are equal, or vlan-10 … vlan-20 for the range 10 to
        // 20. A missing bound shows a fixed prompt instead of the string resource.
        Text(
            text = if (startVlan != null && endVlan != null) stringResource(R.string.vlan_ip_preview_name_hint, if (startVlan == endVlan) "vlan-$startVlan" else "vlan-$startVlan … vlan-$endVlan") else "أدخل نطاق VLAN لتظهر أسماء الواجهات",
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
