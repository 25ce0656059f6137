/*
 * Shows a status heading and, below an 8dp gap, a pill whose text follows the change's status and
 * whose indicator is the given severity, passed through unchanged.
 */
package ui.diagnostics

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.mikrotik.operation.DeviceItem
import com.galnemex.mikrotik.R

@Composable
internal fun ColumnScope.RogueChangeStatusCard(status: DeviceItem, severity: ProbeLevel) {
    Text(
        text = stringResource(R.string.w3_rogue_change_status),
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.SemiBold,
    )
    Spacer(Modifier.height(8.dp))
    // Submitted shares the pending label, so the two states read the same to the user.
    val labelRes = when (status) {
        DeviceItem.VALIDATED -> R.string.w3_rogue_change_pending
        DeviceItem.SUBMITTED -> R.string.w3_rogue_change_pending
        DeviceItem.CONFIRMED -> R.string.w3_rogue_change_confirmed
        DeviceItem.FAILED -> R.string.w3_rogue_change_failed
        DeviceItem.UNKNOWN -> R.string.w3_rogue_change_unknown
    }
    // The title is left empty so the pill carries only the status text.
    ProbeIndicatorPill(
        row = ProbeSummaryRow(
            title = "",
            detail = stringResource(labelRes),
            indicator = severity,
        ),
    )
}
