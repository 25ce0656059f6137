/*
 * Lays out three icon-and-text buttons in one row, spaced 8dp apart. Refresh and clear-all call
 * top-level functions with the current backup state and context, while the auto-deletion button
 * goes to the view model. The icons pass a null content description because the text beside them
 * labels each button.
 */
package app.backup.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.ui.common.NotificationQueue
import app.ui.common.SharedUiComponents.rememberDebouncedClick
import com.galnemex.mikrotik.R

@Composable
internal fun BackupButtonRow(
    context: Context,
    uiState: State<BackupUiState>,
    notificationQueue: NotificationQueue,
    viewModel: AutoBackupViewModel
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The lambda reads uiState.value when the button is tapped, not when it is composed, so
        // the call gets the state as of that tap.
        TextButton(
            onClick = { refreshBackupFiles(context, uiState.value, notificationQueue) },
            content = { Icon(AppIcons.download(), null); Spacer(Modifier.width(6.dp)); Text(stringResource(R.string.refresh)) }
        )
        
        // Unlike the third button, this click is not wrapped in rememberDebouncedClick, so every
        // tap calls clearAllBackups.
        TextButton(
            onClick = { clearAllBackups(context, uiState.value) },
            content = { Icon(AppIcons.clearAll(), null); Spacer(Modifier.width(6.dp)); Text(stringResource(R.string.clear_all)) }
        )
        
        // This is the only button in the row whose click goes through rememberDebouncedClick.
        TextButton(
            onClick = rememberDebouncedClick { viewModel.runAutoDeletionNow() },
            content = { Icon(AppIcons.autoDeleteIcon(), null); Spacer(Modifier.width(6.dp)); Text(stringResource(R.string.run_auto_deletion)) }
        )
    }
}
