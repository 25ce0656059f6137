/*
 * Renders the detail body of one hotspot session card as a column of label and value rows read
 * from an ActiveSession. Missing text fields show "-", and byte counts go through formatBytes.
 * Packet rows, limit rows and the usage bar appear only when the session carries those values. The
 * total byte count comes from the caller rather than being derived here.
 */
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import app.network2.ActiveSession
import com.galnemex.mikrotik.R

/**
 * Holds the session to display and a byte total computed by the caller, which is shown as given on
 * the total row.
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
            // Copies the session fields into locals so the null checks below can smart-cast them
            // to non-null values.
            val mac = client.macAddress
            val limitUp = client.limitBytesOut
            val limitDown = client.limitBytesIn
            val packetOut = client.packetsOut
            val packetIn = client.packetsIn
            val bytesOut = client.bytesOut
            val bytesIn = client.bytesIn
            val totalLimit = client.limitBytesTotal

            // Each nullable text field falls back to "-", so the row is always drawn and the
            // layout stays the same for every session.
            DetailRow(
                label = stringResource(R.string.label_mac_short),
                value = mac ?: "-"
            )
            DetailRow(
                label = stringResource(R.string.label_ip_short),
                value = client.address ?: "-"
            )
            DetailRow(
                label = stringResource(R.string.label_server),
                value = client.server ?: "-"
            )
            DetailRow(
                label = stringResource(R.string.label_login_by),
                value = client.loginBy ?: "-"
            )
            DetailRow(
                label = stringResource(R.string.label_session_uptime),
                value = client.uptime ?: "-"
            )
            DetailRow(
                label = stringResource(R.string.label_idle_time),
                value = client.idleTime ?: "-"
            )
            DetailRow(
                label = stringResource(R.string.label_time_remaining),
                value = client.sessionTimeLeft ?: "-"
            )
            DetailRow(
                label = stringResource(R.string.sort_by_download),
                value = formatBytes(bytesIn)
            )
            DetailRow(
                label = stringResource(R.string.sort_by_upload),
                value = formatBytes(bytesOut)
            )
            // Uses the constructor's totalBytes, not bytesIn plus bytesOut, so this row and the
            // usage ratio below are computed from different inputs.
            DetailRow(
                label = stringResource(R.string.label_total),
                value = formatBytes(totalBytes)
            )

            // Both packet rows are shown if either counter exists; the missing one prints "-"
            // instead of dropping its row.
            if (packetOut != null || packetIn != null) {
                DetailRow(
                    label = stringResource(R.string.label_packets_download),
                    value = "${packetIn ?: "-"}"
                )
                DetailRow(
                    label = stringResource(R.string.label_packets_upload),
                    value = "${packetOut ?: "-"}"
                )
            }

            // A null or non-positive total limit hides the limit row, the ratio and the bar, which
            // also keeps the division below from dividing by zero.
            if (totalLimit != null && totalLimit > 0) {
                DetailRow(
                    label = stringResource(R.string.label_total_data_limit),
                    value = formatBytes(totalLimit)
                )
                // Usage is downloaded plus uploaded bytes over the limit, with null counts taken
                // as zero; for example, 750 in, 250 out and a 2000 limit give 1000 / 2000 × 100 =
                // 50.0, shown as "50.0%".
                var usagePercent = (((bytesIn ?: 0) + (bytesOut ?: 0)).toFloat() / totalLimit) * 100
                // Clamps the value so an over-quota session reads 100% and the bar never runs past
                // full.
                if (usagePercent > 100f) usagePercent = 100f
                DetailRow(
                    label = stringResource(R.string.label_usage_ratio),
                    value = "%.1f%%".format(usagePercent)
                )
                Spacer(Modifier.height(2.dp))
                // Above 90% the bar switches to the theme's error color; exactly 90 stays primary.
                val progressColor = if (usagePercent > 90f) {
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.primary
                }
                // Progress takes a fraction from 0 to 1, so the clamped percentage is divided back
                // by 100.
                LinearProgressIndicator(
                    progress = { usagePercent / 100f },
                    modifier = Modifier.fillMaxWidth().height(6.dp).clip(RoundedCornerShape(3.dp)),
                    color = progressColor,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant,
                )
            }

            // Per-direction limits appear only when set to a positive value; zero or null hides
            // them.
            if (limitDown != null && limitDown > 0) {
                DetailRow(
                    label = stringResource(R.string.label_download_limit),
                    value = formatBytes(limitDown)
                )
            }

            if (limitUp != null && limitUp > 0) {
                DetailRow(
                    label = stringResource(R.string.label_upload_limit),
                    value = formatBytes(limitUp)
                )
            }

            // Keepalive is always listed last, with "-" when the session has none.
            DetailRow(
                label = stringResource(R.string.label_keepalive),
                value = client.keepaliveTimeout ?: "-"
            )

        }
    }
}
