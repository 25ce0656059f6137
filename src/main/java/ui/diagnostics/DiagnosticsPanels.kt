/*
 * Renders a MAC login diagnosis as full-width cards: first one card that sums up the whole report,
 * then one card for each finding, in list order.
 */
package ui.diagnostics

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.router.MacLoginDiagnosis

@Composable
internal fun MacLoginReportPanel(report: MacLoginDiagnosis) {
    Card(Modifier.fillMaxWidth()) {
        MacLoginReportPanelContent(report)
    }
    report.findings.forEach { finding ->
        Card(Modifier.fillMaxWidth()) {
            MacLoginReportCardContent(finding)
        }
    }
}
