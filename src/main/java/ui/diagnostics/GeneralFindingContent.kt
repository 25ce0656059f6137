/*
 * Renders one general diagnostic finding as a column of localized title, evidence and advice text.
 * The finding's English title is the only key: three when blocks match it against the same six
 * literals, and any other title falls back to the unavailable resources in all three. Evidence is
 * rebuilt from resources, with a number or phrase pulled from the raw evidence where needed.
 */
package ui.diagnostics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.router.GeneralDiagnosticFinding

import com.galnemex.mikrotik.R

@Composable
fun ColumnScope.GeneralFindingContent(finding: GeneralDiagnosticFinding) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Titles must match exactly, case included, so a reworded finding title yields the
        // unavailable title, evidence and advice together; keep all three when blocks in step.
        val titleRes = when (finding.title) {
            "High CPU load" -> R.string.w3_gd_high_cpu
            "Low free memory" -> R.string.w3_gd_low_memory
            "No active default route found" -> R.string.w3_gd_no_route
            "DNS servers not visible" -> R.string.w3_gd_no_dns
            "No running interfaces" -> R.string.w3_gd_no_interfaces
            "Read-only diagnostic" -> R.string.w3_gd_readonly
            else -> R.string.w3_gd_unavailable
        }
        Text(
            stringResource(titleRes),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold
        )

        val evidence = finding.evidence
        // Percentages are cut out by text position: for "CPU load is 93% over" substringAfter
        // leaves "93% over" and substringBefore('%') leaves "93". If a marker is absent, these
        // calls return the whole input, so the full evidence is passed instead.
        val evidenceText = when (finding.title) {
            "High CPU load" -> stringResource(
                R.string.w3_gd_high_cpu_evidence,
                evidence.substringAfter("CPU load is ").substringBefore('%')
            )
            "Low free memory" -> stringResource(
                R.string.w3_gd_low_memory_evidence,
                evidence.substringBefore('%')
            )
            "No active default route found" -> {
                // Only the phrase "none is active" marks a default route that exists but is
                // inactive; every other wording gets the missing-route text.
                if (evidence.contains("none is active"))
                    stringResource(R.string.w3_gd_inactive_route_evidence)
                else
                    stringResource(R.string.w3_gd_missing_route_evidence)
            }
            "DNS servers not visible" -> stringResource(R.string.w3_gd_no_dns_evidence)
            "No running interfaces" -> stringResource(R.string.w3_gd_no_interfaces_evidence)
            "Read-only diagnostic" -> stringResource(R.string.w3_gd_readonly_evidence)
            else -> stringResource(R.string.w3_gd_unavailable_evidence)
        }
        Text(evidenceText, style = MaterialTheme.typography.bodyMedium)

        val adviceRes = when (finding.title) {
            "High CPU load" -> R.string.w3_gd_high_cpu_advice
            "Low free memory" -> R.string.w3_gd_low_memory_advice
            "No active default route found" -> R.string.w3_gd_no_route_advice
            "DNS servers not visible" -> R.string.w3_gd_no_dns_advice
            "No running interfaces" -> R.string.w3_gd_no_interfaces_advice
            "Read-only diagnostic" -> R.string.w3_gd_readonly_advice
            else -> R.string.w3_gd_unavailable_advice
        }
        // The advice line is styled smaller and muted, below the evidence.
        Text(
            stringResource(adviceRes),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
