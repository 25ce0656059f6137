/*
 * Shows the update dialog in one of three forms, picked from AppUpdateUiState. The when checks
 * updateDownloaded first, so a downloaded APK always gets the install form. A mandatory update
 * still downloading gets a dialog that cannot be dismissed. Everything else gets the download
 * offer with release notes. The icon and title lambdas are shared by all three forms.
 */
package app.update2

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * The update dialog over the app: "install" once the APK is downloaded, a non-dismissable
 * progress note while a mandatory update downloads, else the offer to download. A mandatory
 * update has no "later" button.
 */
@Composable
fun UpdateDialog(
    updateState: AppUpdateUiState,
    onUpdateClick: () -> Unit,
    onDismiss: () -> Unit,
    onLaterClick: () -> Unit,
) {
    val icon: @Composable () -> Unit = {
        Icon(AppIcons.systemUpdateIcon(), null, tint = MaterialTheme.colorScheme.primary)
    }
    val title: @Composable () -> Unit = { Text(stringResource(R.string.app_update_dialog_title)) }
    when {
        updateState.updateDownloaded -> AlertDialog(
            onDismissRequest = onDismiss,
            icon = icon,
            title = title,
            text = { AppUpdateDialogContent(updateState) },
            confirmButton = { TextButton(onClick = onUpdateClick) { Text(stringResource(R.string.app_update_dialog_install_ready)) } },
            dismissButton = if (updateState.mandatoryUpdate) null else ({ TextButton(onClick = onLaterClick) { Text(stringResource(R.string.common_close)) } }),
        )
        // The empty dismiss handler and empty confirm slot leave no way out of this dialog until
        // the state changes.
        updateState.mandatoryUpdate && updateState.updateDownloading -> AlertDialog(
            onDismissRequest = {},
            icon = icon,
            title = title,
            text = { Text(stringResource(R.string.app_update_dialog_downloading)) },
            confirmButton = {},
        )
        else -> AlertDialog(
            onDismissRequest = onDismiss,
            icon = icon,
            title = title,
            text = {
                val notes = updateState.notes.joinToString("\n")
                Text(listOf(stringResource(R.string.app_update_notification_body, updateState.latestVersionName), notes).filter { it.isNotBlank() }.joinToString("\n\n"))
            },
            confirmButton = { TextButton(onClick = onUpdateClick) { Text(stringResource(R.string.app_update_action)) } },
            dismissButton = if (updateState.mandatoryUpdate) null else ({ TextButton(onClick = onLaterClick) { Text(stringResource(R.string.common_close)) } }),
        )
    }
}
