/*
 * Renders the top block of the backup screen as one lazy-list item. It shows the create and
 * restore buttons, the auto-backup schedule card, then loading, error and empty-state feedback
 * around the files title. Every value is read from uiState.value, so the block recomposes when the
 * state changes. Each user action is forwarded to AutoBackupViewModel rather than handled here.
 */
package app.backup.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.ui.common.AppTopLoadingBar
import app.ui.common.SharedUiComponents.emptyStateCard
import app.ui.common.SharedUiComponents.errorWithRetry
import app.ui.common.SharedUiComponents.friendlyError
import com.galnemex.mikrotik.R

@Composable
internal fun LazyItemScope.BackupContentItem(viewModel: AutoBackupViewModel, uiState: State<BackupUiState>) {
    val listItemSpacing = 8.dp
    val sectionSpacing = 16.dp
    // fontScale is the user's text-size multiplier: a scale of 1.3 gives two buttons per row,
    // while 1.5 or 2.0 gives one.
    val fontScale = LocalDensity.current.fontScale
    // One button per row at large font scales
    val buttonsPerRow = if (fontScale >= 1.5f) 1 else 2

    Column(
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Action Buttons Row (Primary Actions)
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(listItemSpacing),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(listItemSpacing),
            maxItemsInEachRow = buttonsPerRow
        ) {
            // BackupFlowButtons gives each button weight 1, so two buttons split a row's width
            // evenly, and a single button per row fills the row.
            BackupFlowButtons(viewModel)
        }

        Spacer(Modifier.height(sectionSpacing))
        // The card keeps no schedule state of its own; it shows the four values from uiState and
        // passes each change back to the matching view model handler.
        AutoBackupScheduleCard(
            enabled = uiState.value.autoBackupEnabled,
            intervalDays = uiState.value.autoBackupIntervalDays,
            timeMinutes = uiState.value.autoBackupTimeMinutes,
            weekDay = uiState.value.autoBackupWeekDay,
            onToggle = { viewModel.onAutoEnabledChange(it) },
            onIntervalChange = { viewModel.onAutoIntervalChange(it) },
            onTimeClick = { viewModel.onAutoTimeChange(it) },
            onDayChange = { viewModel.onAutoWeekDayChange(it) }
        )
        Spacer(Modifier.height(sectionSpacing))

        // Loading indicator
        if (uiState.value.isLoading) {
            // This is only composed while loading, so the bar always receives true here; the
            // spacer keeps the gap before the next section.
            AppTopLoadingBar(uiState.value.isLoading)
            Spacer(Modifier.height(listItemSpacing))
        }

        // Error display
        uiState.value.error?.let { error ->
            errorWithRetry(
                message = friendlyError(error),
                onRetry = { viewModel.reloadFiles() },
                modifier = Modifier.padding(bottom = listItemSpacing)
            )
        }

        // The title shows in every state, below any error banner, whose retry reloads the files
        // through the view model.
        Text(
            stringResource(R.string.backup_files_title),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(listItemSpacing))

        // Empty state
        if (uiState.value.backupFiles.isEmpty() && !uiState.value.isLoading) {
            // The card needs both an empty list and no load in progress, so an initial load shows
            // only the loading bar. Its action opens the same create picker as the backup button.
            emptyStateCard(
                title = stringResource(R.string.backup_empty),
                actionLabel = stringResource(R.string.backup_create),
                icon = AppIcons.Cloud,
                onAction = { viewModel.openCreatePicker() }
            )
        }

    }
}
