/*
 * Builds the scrollable body of the restore section. It shows the restore file name from state, a
 * preview card when a backup file was given, a warning in the theme's error color, and a masked
 * password field. Password edits go to BackupSettingsCallback with id 3, which copies the text
 * into restorePassword, and the field reads it back from uiState on the next recomposition.
 */
package app.backup.ui

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.network2.BackupFile
import com.galnemex.mikrotik.R

/**
 * backupFile is fixed when the object is built, while uiState is read again on each recomposition.
 * A null backupFile only leaves out the preview card.
 */
internal class RestoreSectionContent(
    val backupFile: BackupFile?,
    val viewModel: AutoBackupViewModel,
    val uiState: State<BackupUiState>,
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable
    override operator fun invoke() {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // backup_1 is a format string that takes the restore file name from state as its
            // single argument.
            Text(text = stringResource(R.string.backup_1, this@RestoreSectionContent.uiState.value.restoreFileName))
            this@RestoreSectionContent.backupFile?.let { BackupRestorePreviewCard(it) }
            Text(
                text = stringResource(R.string.backup_restore_warning),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
            OutlinedTextField(
                value = this@RestoreSectionContent.uiState.value.restorePassword,
                onValueChange = remember(this@RestoreSectionContent.viewModel) {
                    BackupSettingsCallback(this@RestoreSectionContent.viewModel, 3)
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.backup_password_label)) },
                visualTransformation = PasswordVisualTransformation(),
                singleLine = true,
            )
        }
    }
}
