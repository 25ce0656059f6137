/*
 * Draws the top of the users tab card, which reports selection and bulk-job status and offers bulk
 * actions on the selected users. It reads the selection flag, a UiState snapshot and the user
 * list, and routes button clicks straight to UsersViewModel methods. A status row is always drawn.
 * The action buttons appear only in selection mode while no bulk job runs, and a linear progress
 * bar is shown instead while a delete or toggle job runs. Deleting takes precedence over toggling
 * in both the status text and the progress fraction.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import app.compose.helpers.asSlot
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.navigation.UiHelpers
import app.network2.UserManagerUser

/**
 * All four values are used as given and the class keeps no state of its own, so the card changes
 * only when it is built with new values.
 */
class UsersTabCardContent(
    private val selectionMode: Boolean,
    private val bulkState: UiState,
    private val users: List<UserManagerUser>,
    private val viewModel: UsersViewModel
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Both flags are read once so that the status text, colors, buttons and progress bar below
        // all decide on the same values.
        val isBulkDeleting = bulkState.isBulkDeleting
        val isBulkToggleRunning = bulkState.isBulkToggleRunning
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The first matching branch wins, so if both jobs report running the delete text
                // is shown; deleting 3 of 10 passes 3 and 10 into the format string.
                val statusText = when {
                    isBulkDeleting -> {
                        stringResource(com.galnemex.mikrotik.R.string.um_bulk_deleting_progress, bulkState.bulkDeleteProgress, bulkState.bulkDeleteTotal)
                    }
                    isBulkToggleRunning -> {
                        stringResource(com.galnemex.mikrotik.R.string.um_bulk_disable_progress, bulkState.bulkToggleProgress, bulkState.bulkToggleTotal)
                    }
                    selectionMode -> {
                        // Shows selected against total, for example 2 selected out of 15 users;
                        // the total is the size of the list passed in.
                        stringResource(com.galnemex.mikrotik.R.string.um_selected_count, bulkState.selectedUserIds.size, users.size)
                    }
                    else -> {
                        // Outside selection mode and with no job running, only the select-all
                        // label is shown here; this row attaches no click to it.
                        stringResource(com.galnemex.mikrotik.R.string.um_select_all)
                    }
                }
                Text(
                    text = statusText,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.labelMedium,
                    color = if (selectionMode || isBulkDeleting || isBulkToggleRunning) {
                        MaterialTheme.colorScheme.onErrorContainer
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    }
                )
                // The clear-selection button shows only in selection mode while neither job runs,
                // so it vanishes as soon as a bulk job starts.
                if (selectionMode && !isBulkDeleting && !isBulkToggleRunning) {
                    IconButton(onClick = viewModel::clearUserSelection, content = ComposableSingletons.lambda17.asSlot())
                }
                // A small 20dp spinner in the error color sits at the end of the status row for
                // either kind of job.
                if (isBulkDeleting || isBulkToggleRunning) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        strokeWidth = 2.dp,
                        color = MaterialTheme.colorScheme.error
                    )
                }
            }
            // Uses the same condition as the clear button, so the whole action row hides while a
            // delete or toggle job is running.
            if (selectionMode && !isBulkDeleting && !isBulkToggleRunning) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each of the three buttons has weight 1f, so they split the row width
                    // equally.
                    FilledTonalButton(
                        onClick = viewModel::bulkDisableSelectedUsers,
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(10.dp),
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp),
                        content = ComposableSingletons.lambda18.asSlot()
                    )
                    FilledTonalButton(
                        onClick = viewModel::bulkEnableSelectedUsers,
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(10.dp),
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp),
                        content = ComposableSingletons.lambda19.asSlot()
                    )
                    // The delete button calls requestBulkDeleteUsers and uses the error color with
                    // white text so it stands apart from the enable and disable buttons.
                    FilledTonalButton(
                        onClick = viewModel::requestBulkDeleteUsers,
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.filledTonalButtonColors(
                            containerColor = MaterialTheme.colorScheme.error,
                            contentColor = Color.White
                        ),
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp),
                        content = ComposableSingletons.lambda20.asSlot()
                    )
                }
            }
            if (isBulkDeleting || isBulkToggleRunning) {
                // Each branch checks its total is above zero before dividing, avoiding a NaN
                // fraction; progress 3 of total 12 gives 0.25, and a zero total with no other
                // match falls back to 0f.
                val progressFraction = when {
                    isBulkDeleting && bulkState.bulkDeleteTotal > 0 -> {
                        bulkState.bulkDeleteProgress.toFloat() / bulkState.bulkDeleteTotal.toFloat()
                    }
                    isBulkToggleRunning && bulkState.bulkToggleTotal > 0 -> {
                        bulkState.bulkToggleProgress.toFloat() / bulkState.bulkToggleTotal.toFloat()
                    }
                    else -> 0f
                }
                // The fraction is passed as a lambda, so the bar reads the value computed in this
                // composition.
                LinearProgressIndicator(
                    progress = { progressFraction },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .padding(bottom = 8.dp),
                    color = MaterialTheme.colorScheme.secondary,
                    trackColor = MaterialTheme.colorScheme.secondary.copy(alpha = 0.2f)
                )
            }
        }
    }
}
