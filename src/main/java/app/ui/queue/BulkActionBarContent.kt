/*
 * Renders the queue screen's bulk-selection bar as a composable held in an object built from the
 * view model and a UI state holder. Each composition reads uiState.value. While isBulkDeleting is
 * set, the row shows a busy view. Otherwise it shows the selection count, a cancel button and a
 * delete button, and both button clicks go straight to the view model.
 */
package app.ui.queue

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/**
 * Bulk mode action bar rendered inside AnimatedVisibility in the Queue screen.
 * Shows the selection count with cancel and delete buttons, or a progress indicator during bulk delete.
 */
class BulkActionBarContent(
    private val viewModel: QueueViewModel,
    private val uiState: State<UiState>
) {
    /**
     * Must be called from inside the AnimatedVisibility content lambda, which supplies the scope
     * argument. Because the state is read on every call, a new UiState redraws whichever branch
     * now applies.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The error-container background, padding and 8 dp spacing apply to both branches, so the
        // bar keeps its colour and height when it flips into the deleting view.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.errorContainer)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // While a bulk delete runs, the cancel and delete buttons are not composed at all, so
            // neither can be pressed again until the operation ends.
            if (uiState.value.isBulkDeleting) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp,
                )
                // Reuses the selected-count string but fills its argument with bulkDeleteProgress,
                // so the number shown follows the delete progress rather than the selection size.
                // weight(1f) lets the text take the space left after the 20 dp spinner.
                Text(
                    text = stringResource(
                        R.string.bulk_selected_count,
                        uiState.value.bulkDeleteProgress,
                    ),
                    modifier = Modifier.weight(1f),
                )
            } else {
                // Shows the size of selectedQueueIds; for example, three ticked rows give an
                // argument of 3. weight(1f) pushes the two buttons to the end of the row.
                Text(
                    text = stringResource(
                        R.string.bulk_selected_count,
                        uiState.value.selectedQueueIds.size,
                    ),
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                )
                // Clearing the selection empties selectedQueueIds, which is what hides this bar in
                // the parent AnimatedVisibility.
                TextButton(onClick = viewModel::clearQueueSelection) {
                    Text(stringResource(R.string.cancel))
                }
                // Only asks the view model for a bulk delete; the delete itself and its progress
                // come back later through isBulkDeleting and bulkDeleteProgress.
                Button(
                    onClick = viewModel::requestBulkDeleteQueues,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.error,
                    ),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                ) {
                    Text(
                        text = stringResource(R.string.bulk_delete_selected),
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}
