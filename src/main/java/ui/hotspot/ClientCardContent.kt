package ui.hotspot

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.UiHelpers
import app.network2.ActiveSession
import com.galnemex.mikrotik.R

/**
 * Card body for one active hotspot session. It shows a fixed set of info rows, then optional
 * packet, limit and usage rows that appear only when the session reports those values.
 */
class ClientCardContent(
    private val client: ActiveSession,
    private val totalBytes: Long
) {
    @Composable operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier.padding(top = 10.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Read each session field once into a local, so the null checks and the values used in
            // the rows below come from the same read.
            val mac = client.macAddress
            val limitUp = client.limitBytesOut
            val limitDown = client.limitBytesIn
            val packetOut = client.packetsOut
            val packetIn = client.packetsIn
            val bytesOut = client.bytesOut
            val bytesIn = client.bytesIn
            val totalLimit = client.limitBytesTotal

            ActiveClientsComponents.InfoRow(
                label = stringResource(R.string.label_mac_short),
                value = mac ?: "-"
            )
            ActiveClientsComponents.InfoRow(
                label = stringResource(R.string.label_ip_short),
                value = client.address ?: "-"
            )
            ActiveClientsComponents.InfoRow(
                label = stringResource(R.string.label_server),
                value = client.server ?: "-"
            )
            ActiveClientsComponents.InfoRow(
                label = stringResource(R.string.label_login_by),
                value = client.loginBy ?: "-"
            )
            ActiveClientsComponents.InfoRow(
                label = stringResource(R.string.label_session_uptime),
                value = client.uptime ?: "-"
            )
            ActiveClientsComponents.InfoRow(
                label = stringResource(R.string.label_idle_time),
                value = client.idleTime ?: "-"
            )
            ActiveClientsComponents.InfoRow(
                label = stringResource(R.string.label_time_remaining),
                value = client.sessionTimeLeft ?: "-"
            )
            ActiveClientsComponents.InfoRow(
                label = stringResource(R.string.sort_by_download),
                value = ActiveClientsComponents.formatBytes(bytesIn)
            )
            ActiveClientsComponents.InfoRow(
                label = stringResource(R.string.sort_by_upload),
                value = ActiveClientsComponents.formatBytes(bytesOut)
            )
            // This total is the constructor value, not bytesIn plus bytesOut. It can differ from
            // the sum used for the usage ratio.
            ActiveClientsComponents.InfoRow(
                label = stringResource(R.string.label_total),
                value = ActiveClientsComponents.formatBytes(totalBytes)
            )

            // Both packet rows appear if either counter is known. The side that is missing shows
            // "-".
            if (packetOut != null || packetIn != null) {
                ActiveClientsComponents.InfoRow(
                    label = stringResource(R.string.label_packets_download),
                    value = "${packetIn ?: "-"}"
                )
                ActiveClientsComponents.InfoRow(
                    label = stringResource(R.string.label_packets_upload),
                    value = "${packetOut ?: "-"}"
                )
            }

            // A null or zero total limit hides the limit row, the ratio and the bar together. It
            // also keeps the division below from dividing by zero.
            if (totalLimit != null && totalLimit > 0) {
                ActiveClientsComponents.InfoRow(
                    label = stringResource(R.string.label_total_data_limit),
                    value = ActiveClientsComponents.formatBytes(totalLimit)
                )
                // Usage counts download plus upload, with a missing counter taken as 0. For
                // example, 300 MB in plus 200 MB out against a 1000 MB limit gives 50.0. The guard
                // above keeps the divisor positive.
                var usagePercent = (((bytesIn ?: 0) + (bytesOut ?: 0)).toFloat() / totalLimit) * 100
                // Cap at 100 so a session over its limit shows 100.0% and not a larger figure.
                if (usagePercent > 100f) usagePercent = 100f
                ActiveClientsComponents.InfoRow(
                    label = stringResource(R.string.label_usage_ratio),
                    value = "%.1f%%".format(usagePercent)
                )
                UiHelpers.spacerHeightAndRestart(2,Modifier)
                // Switch to the error color once usage passes 90%. Exactly 90% still uses the
                // primary color.
                val progressColor = if (usagePercent > 90f) {
                    UiHelpers.errorColorKeyless(MaterialTheme)
                } else {
                    UiHelpers.primaryColor(MaterialTheme)
                }
                LinearProgressIndicator(
                    progress = { usagePercent },
                    modifier = UiHelpers.clipRoundedCornersModifier(Modifier.fillMaxWidth().height(6.dp),3),
                    color = progressColor,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant,
                )
            }

            // A null or zero download limit hides this row.
            if (limitDown != null && limitDown > 0) {
                ActiveClientsComponents.InfoRow(
                    label = stringResource(R.string.label_download_limit),
                    value = ActiveClientsComponents.formatBytes(limitDown)
                )
            }

            // A null or zero upload limit hides this row.
            if (limitUp != null && limitUp > 0) {
                ActiveClientsComponents.InfoRow(
                    label = stringResource(R.string.label_upload_limit),
                    value = ActiveClientsComponents.formatBytes(limitUp)
                )
            }

            ActiveClientsComponents.InfoRow(
                label = stringResource(R.string.label_keepalive),
                value = client.keepaliveTimeout ?: "-"
            )

        }
    }
}
