/*
 * Renders the diagnostic section of a dashboard column from a DiagnosticReport. It shows a
 * connection-tracking status row, then a usage row with a colored bar and an alert when the table
 * is nearly full. Last come the firewall filter, NAT and mangle rule counts, with an alert when
 * there are no filter rules.
 */
package app.dashboard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.network2.DiagnosticReport
import app.theme.LocalExtColors

import com.galnemex.mikrotik.R

@Composable
fun ColumnScope.DiagnosticSectionContent(report: DiagnosticReport) {
    val trackingLabel = stringResource(R.string.dashboard_87)
    // An unknown tracking state is shown as disabled
    DiagRow(
        trackingLabel,
        stringResource(if (report.connectionTrackingEnabled == true) R.string.settings_enabled else R.string.settings_disabled)
    )

    // The usage row and bar appear only when both counts are known. If either is null, the whole
    // block is skipped.
    val total = report.connTrackTotalEntries
    val max = report.connTrackMaxEntries
    if (total != null && max != null) {
        DiagRow(
            stringResource(R.string.dashboard_88),
            "$total / $max"
        )

        // Guards the division below. With a max of zero the text row still shows, but no bar or
        // alert is drawn.
        if (max > 0) {
            // Integer percentage, truncated toward zero: 870 of 1000 gives 87, and 859 of 1000
            // gives 85.
            val pct = (total.toFloat() / max * 100).toInt()

            LinearProgressIndicator(
                progress = { pct / 100f },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(5.dp)
                    .clip(RoundedCornerShape(3.dp)),
                color = when {
                    // Checked from the highest threshold down, so 87 takes the error color, 70 the
                    // warning color, and exactly 60 still counts as success.
                    pct > 85 -> MaterialTheme.colorScheme.error
                    pct > 60 -> LocalExtColors.current.warning
                    else -> LocalExtColors.current.success
                }
            )

            // Uses the same threshold as the error color, so the alert shows exactly when the bar
            // is in the error color.
            if (pct > 85) {
                DiagAlert(stringResource(R.string.dashboard_89))
            }
        }
    }

    DiagRow(stringResource(R.string.dashboard_90), report.firewallFilterCount.toString())
    DiagRow(stringResource(R.string.dashboard_91), report.firewallNatCount.toString())
    DiagRow(stringResource(R.string.dashboard_92), report.firewallMangleCount.toString())

    // Only the filter count raises an alert. Zero NAT or mangle rules are listed without a
    // warning.
    if (report.firewallFilterCount == 0) {
        DiagAlert(
            stringResource(R.string.dashboard_93)
        )
    }
}
