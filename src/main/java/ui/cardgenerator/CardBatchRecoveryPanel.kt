/*
 * Renders a card batch's status counts, with warnings, and a refresh chip that calls recover. When
 * batch is null, only the chip is shown. Otherwise the confirmed, failed and pending counts are
 * read from the batch, and the missing count is whatever remains of requestedCount. The chip is
 * disabled while busy.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import app.icons.AppIcons
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cardbatch.CardBatch
import com.galnemex.mikrotik.R

@Composable
fun CardBatchRecoveryPanel(
    batch: CardBatch?,
    busy: Boolean,
    recover: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        if (batch != null) {
            val confirmed = batch.confirmedItems().size
            val failed = batch.failedCount()
            val pending = batch.pendingCount()
            // Clamped at zero. With 10 requested, 4 confirmed, 3 pending and 2 failed, 1 is
            // missing. If the three counts add up to more than 10, it shows 0.
            val missing = (batch.requestedCount - confirmed - pending - failed).coerceAtLeast(0)
            Text(stringResource(R.string.w2_batch_status, confirmed, failed, pending, missing), style = MaterialTheme.typography.bodyMedium)
            if (batch.pendingCount() > 0) {
                Text(stringResource(R.string.w3_batch_unknown_not_retried), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
            }
            // Only a partial result gets this note. With 10 requested, 4 confirmed shows it, while
            // 0 or 10 confirmed does not.
            if (confirmed > 0 && confirmed < batch.requestedCount) {
                Text(stringResource(R.string.w3_batch_partial_export, confirmed), style = MaterialTheme.typography.bodySmall)
            }
            // The audit warning waits until the batch is finished, so a running batch never shows
            // it.
            if (!batch.auditPersisted && batch.finished) {
                Text(stringResource(R.string.w2_batch_audit_pending), color = MaterialTheme.colorScheme.error)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            AssistChip(
                onClick = recover,
                enabled = !busy,
                label = { Text(stringResource(R.string.action_refresh)) },
                leadingIcon = { Icon(AppIcons.refreshIcon(), contentDescription = null) }
            )
        }
    }
}
