/*
 * Draws the users-tab selection bar from a UiState and sends taps to the UserManagerViewModel. The
 * label shows one of three texts: bulk-delete progress, a select-all text when nothing is
 * selected, or the selected count. Clear and Delete controls appear only while some users are
 * selected and no bulk delete is running. During a bulk delete a small spinner and a full-width
 * progress bar show instead. The content is an invoke extension on ColumnScope, so it can only be
 * called from inside a column.
 */
package app.ui.usermanager2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.ui.common.SharedUiComponents
import com.galnemex.mikrotik.R

/**
 * state is a plain constructor value, not observed here, so the bar only shows newer values when
 * the caller supplies a newer UiState.
 */
class UsersTabCardContent(val state: UiState, val viewModel: UserManagerViewModel) {
    @Composable
    operator fun ColumnScope.invoke() = Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // These three bulk-delete values are read once and shared by the label, the spinner and
        // the progress bar.
        val bulkDeleting = state.isBulkDeleting
        val bulkTotal = state.bulkDeleteTotal
        val bulkProgress = state.bulkDeleteProgress

        // Selection bar (v7: "X Selected" + Delete button)
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Selection label
            Text(
                text = if (bulkDeleting) {
                    // Bulk-delete progress takes priority over any selection; bulkProgress and
                    // bulkTotal are passed as format arguments in that order.
                    stringResource(R.string.um_bulk_deleting_progress, bulkProgress, bulkTotal)
                } else if (state.selectedUserIds.isEmpty()) {
                    // With an empty selection the Text only shows the select-all string; this Text
                    // has no click handler of its own.
                    stringResource(R.string.action_select_all)
                } else {
                    // The count comes from the size of selectedUserIds, so it matches the number
                    // of distinct selected ids.
                    stringResource(R.string.um_v7_selected_count, state.selectedUserIds.size)
                },
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.labelMedium
            )

            // Clear selection
            if (state.selectedUserIds.isNotEmpty() && !bulkDeleting) {
                // Clear calls viewModel.clearSelection directly. The Delete button beside it wraps
                // requestBulkDeleteUsers in SharedUiComponents.rememberDebouncedClick rather than
                // calling it directly.
                IconButton(
                    onClick = viewModel::clearSelection,
                    modifier = Modifier.size(32.dp)
                ) {
                    Icon(
                        AppIcons.clearIcon(),
                        contentDescription = stringResource(R.string.action_clear_selection_desc),
                        modifier = Modifier.size(16.dp)
                    )
                }
                // Bulk Delete
                FilledTonalButton(
                    onClick = SharedUiComponents.rememberDebouncedClick { viewModel.requestBulkDeleteUsers() },
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.filledTonalButtonColors(
                        containerColor = MaterialTheme.colorScheme.errorContainer,
                        contentColor = MaterialTheme.colorScheme.onErrorContainer
                    )
                ) {
                    // contentDescription is null because the Text label right after it already
                    // names the action.
                    Icon(
                        AppIcons.deleteIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp)
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        stringResource(R.string.um_v7_delete),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }

            // Bulk delete spinner
            if (bulkDeleting) {
                // The spinner appears in the same row only while a bulk delete runs, when the
                // clear and delete controls are hidden.
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp,
                    color = MaterialTheme.colorScheme.error
                )
            }
        }

        // Bulk delete progress bar
        if (bulkDeleting) {
            // Guarding bulkTotal > 0 keeps a zero total from dividing by zero; it shows an empty
            // bar instead. For example, 3 of 12 gives 0.25 and 0 of 0 gives 0f.
            val progressVal = if (bulkTotal > 0) bulkProgress.toFloat() / bulkTotal else 0f
            // The progress lambda returns the value computed above. The track uses the error
            // colour at 20% alpha so the filled part stands out against it.
            LinearProgressIndicator(
                progress = { progressVal },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .padding(bottom = 8.dp),
                color = MaterialTheme.colorScheme.error,
                trackColor = MaterialTheme.colorScheme.error.copy(alpha = 0.2f)
            )
        }
    }
}
