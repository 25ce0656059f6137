/*
 * Draws the body of the card shown after a discovery scan finishes. It shows a header with an
 * icon, a title and a description. For a MemberScanOutcome it adds one row per member report,
 * giving a status icon, the source label, the discovered count and any failure text. It also adds
 * a hint when neighbor discovery found devices but neither ping nor IP scan succeeded. Two buttons
 * hand control back to the caller through the primary and secondary callbacks.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * The header and buttons appear for any FinishedScanState. Only the per-source report rows and the
 * hint depend on the outcome being a MemberScanOutcome.
 */
@Composable
fun DiscoveryOutcomeCardContent(
    outcome: FinishedScanState,
    labelColor: Long,
    icon: ImageVector,
    title: String,
    description: String,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
            Spacer(Modifier.width(8.dp))
            // weight(1f) gives the text column the width left after the 20dp icon and the 8dp
            // spacer, so long titles and descriptions wrap inside the card.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    title,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    description,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        // The smart cast is what makes memberScanReports reachable. Other outcomes skip the report
        // rows and the hint entirely.
        if (outcome is MemberScanOutcome) {
            // Rows follow the map's iteration order, one per report.
            outcome.memberScanReports.values.forEach { report ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = when (report.status) {
                            MemberScanStatus.FAILED ->
                                AppIcons.failureIcon()

                            MemberScanStatus.SUCCEEDED ->
                                AppIcons.checkIcon()

                            else -> AppIcons.pendingIcon()
                        },
                        contentDescription = null,
                        modifier = Modifier.size(15.dp),
                    )
                    Spacer(Modifier.width(6.dp))
                    // This when is used as a value and has no else branch, so it must cover every
                    // AccessPointDetails source. Adding a source means adding a label here.
                    val sourceLabel = when (report.source) {
                        AccessPointDetails.DHCP -> stringResource(R.string.ap_method_dhcp)
                        AccessPointDetails.NEIGHBOR -> stringResource(R.string.ap_method_neighbor)
                        AccessPointDetails.IP_SCAN -> stringResource(R.string.ap_method_ip_scan)
                        AccessPointDetails.WIRELESS -> stringResource(R.string.ap_method_wireless)
                        AccessPointDetails.PING -> stringResource(R.string.ap_method_ping)
                    }
                    Text(
                        "${sourceLabel}: ${report.discoveredCount}",
                        color = Color(labelColor.toULong()),
                        style = MaterialTheme.typography.labelSmall,
                    )
                    // Failure text sits on the same row as the count. orEmpty turns a null message
                    // into a bare separator.
                    if (report.status == MemberScanStatus.FAILED) {
                        Text(
                            " · ${report.errorMessage.orEmpty()}",
                            color = Color(labelColor.toULong()),
                            maxLines = 2,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }

            // Neighbor discovery saw devices, but neither ping nor IP scan succeeded: explain.
            val neighborCount =
                outcome.memberScanReports[AccessPointDetails.NEIGHBOR]?.discoveredCount
                    ?: 0
            // For example, NEIGHBOR found 3 devices, PING FAILED and IP_SCAN is pending, so this
            // is false and the hint shows. An IP_SCAN that SUCCEEDED with 0 devices still counts
            // and hides the hint.
            val pingOrScanOnline =
                outcome.memberScanReports.values.any {
                    it.source in listOf(AccessPointDetails.PING, AccessPointDetails.IP_SCAN) &&
                        it.status == MemberScanStatus.SUCCEEDED
                }
            if (neighborCount > 0 && !pingOrScanOnline) {
                Text(
                    stringResource(R.string.ap_neighbor_observed_not_online),
                    color = Color(labelColor.toULong()),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }

        // The buttons are right-aligned: a text button first, then an outlined one. The primary
        // label is a hard-coded string, while the secondary label comes from resources.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            TextButton(
                onClick = onPrimaryAction,
            ) {
                Text("View devices")
            }
            Spacer(Modifier.width(6.dp))
            OutlinedButton(
                onClick = onSecondaryAction,
            ) {
                Text(stringResource(R.string.ap_preflight_use_router_ips))
            }
        }
    }
}
