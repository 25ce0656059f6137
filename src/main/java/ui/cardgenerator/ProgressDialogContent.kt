/*
 * Renders the body of a progress dialog from a UiState snapshot and a phase string. It shows a bar
 * with a percentage and the phase, activated and created counts out of progressTotal, skipped and
 * failed counts, and completed against total work units. When progressUser is set, it also shows
 * that user's row inside a card. It keeps no state of its own, so each recomposition shows
 * whatever values the caller passes in.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
internal fun ProgressDialogContent(
    progress: UiState,
    phase: String
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // progressPercent is read as a 0–100 value and scaled to the 0–1 fraction the indicator
        // takes, so 45 becomes 0.45.
        LinearProgressIndicator(
            progress = { progress.progressPercent / 100f },
            modifier = Modifier.fillMaxWidth().height(8.dp).clip(RoundedCornerShape(4.dp))
        )
        // SpaceBetween puts the percentage at the start of the row and the phase text at the end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "${progress.progressPercent}%",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.primary
            )
            // phase is inserted as a format argument into a string resource rather than shown raw.
            Text(
                text = stringResource(R.string.card_progress_phase_value, phase),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        // The activated and created lines both use progressTotal as their denominator, while the
        // skipped and failed lines show bare counts.
        Text(
            text = stringResource(R.string.card_progress_success_value, progress.progressActivatedCount, progress.progressTotal),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Text(
            text = stringResource(R.string.card_progress_created_value, progress.progressCreatedCount, progress.progressTotal),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Text(
            text = stringResource(R.string.card_progress_skipped_value, progress.progressSkippedCount),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Text(
            text = stringResource(R.string.card_progress_failed_value, progress.progressFailedCount),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // Work units have their own denominator, progressTotalWorkUnits, rather than
        // progressTotal.
        Text(
            text = stringResource(R.string.card_progress_work_units_value, progress.progressCompletedWorkUnits, progress.progressTotalWorkUnits),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // When progressUser is null, the whole card is left out.
        progress.progressUser?.let { user ->
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant
                )
            ) {
                // Content is called with the CardProgressRow built from user as its receiver.
                with(CardProgressRow(user)) { Content() }
            }
        }
    }
}
