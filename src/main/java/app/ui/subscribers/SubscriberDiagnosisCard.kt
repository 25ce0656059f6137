/*
 * Draws a full-width card that summarises one diagnosis. An optional subscriber title comes from
 * the router report, then the probe's outcome and confidence, the codes left unproven, and a
 * copied notice. Every value comes from the caller and the card keeps no state of its own. Outcome
 * and confidence are shown by their name values, not through string resources.
 */
package app.ui.subscribers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.probe.H1ReadOnlyReport
import app.subscriber.SubscriberDiagnosis
import com.galnemex.mikrotik.R

/**
 * The read-only probe's finding for the diagnosed subscriber: the subscriber when the router's
 * diagnosis is in, the verdict with its confidence, and what stays unproven.
 */
@Composable
internal fun SubscriberDiagnosisCard(report: SubscriberDiagnosis?, probe: H1ReadOnlyReport, copied: Boolean) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // A null report drops only the title line; the probe lines below are drawn either way.
            if (report != null) {
                Text(text = report.subscriber.name, style = MaterialTheme.typography.titleSmall)
            }
            Text(text = probe.outcome.name, style = MaterialTheme.typography.bodyMedium)
            Text(text = probe.finding.confidence.name, style = MaterialTheme.typography.bodySmall)
            // An empty list hides this line. Otherwise joinToString uses its default
            // comma-and-space separator, so codes [A, B] show as "A, B".
            if (probe.finding.notProvenCodes.isNotEmpty()) {
                Text(text = probe.finding.notProvenCodes.joinToString(), style = MaterialTheme.typography.bodySmall)
            }
            // The caller owns the copied flag, so the notice stays on the card until the caller
            // passes false.
            if (copied) {
                Text(text = stringResource(R.string.toast_data_copied), color = MaterialTheme.colorScheme.primary)
            }
        }
    }
}
