/*
 * Lays out the rogue DHCP undo section inside a column: a title, a muted scope note, spacing, then
 * a row of two equal-width buttons. The outlined button calls the view model's undo directly,
 * while the filled one hands the report, the connection info and the view model to an
 * ActionLambda2 with kind 7.
 */
package ui.diagnostics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.dashboard.ActionLambda2
import app.router.ConnectionInfo
import app.router.RogueDhcpReport
import com.galnemex.mikrotik.R

@Composable
fun ColumnScope.UndoRowContent(
    isUpdatingState: Boolean,
    uiState: RogueDhcpReport,
    viewModel: DiagnosticsViewModel,
    onApplyLockdown: ConnectionInfo,
) {
    Text(
        text = stringResource(R.string.w3_rogue_undo_ready),
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.SemiBold,
    )
    Text(
        text = stringResource(R.string.w3_rogue_undo_scope),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
    // Puts a fixed 8 dp gap between the explanatory text and the buttons.
    Spacer(Modifier.height(8.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Both buttons share the same enabled flag, so they are clickable only while
        // isUpdatingState is true, and weight 1f splits the row width evenly between them.
        OutlinedButton(
            onClick = viewModel::undoRogueAction,
            enabled = isUpdatingState,
            modifier = Modifier.weight(1f),
            content = ComposableLambdas.composableLambdaSeven,
        )
        Button(
            onClick = ActionLambda2(uiState, onApplyLockdown, viewModel, 7),
            enabled = isUpdatingState,
            modifier = Modifier.weight(1f),
            content = ComposableLambdas.composableLambdaEight,
        )
    }
}
