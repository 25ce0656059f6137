/*
 * Shows a scrollable column of backup settings: a name field, a masked password field, and a row
 * whose switch turns encryption off. Each control reads its value from uiState.value and sends
 * edits to a BackupSettingsCallback made with the viewModel and an id that picks the field to
 * update: 0 for the name, 1 for the password and 2 for dontEncrypt. uiState is read inside invoke,
 * so the column recomposes when the callback changes the state, and each field then shows the new
 * value.
 */
package app.backup.ui

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

internal class BackupScreenColumnContent(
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
            OutlinedTextField(
                value = uiState.value.backupName,
                onValueChange = remember(viewModel) { BackupSettingsCallback(viewModel, 0) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.name)) },
                singleLine = true,
            )
            OutlinedTextField(
                value = uiState.value.backupPassword,
                onValueChange = remember(viewModel) { BackupSettingsCallback(viewModel, 1) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.backup_password_label)) },
                visualTransformation = PasswordVisualTransformation(),
                singleLine = true,
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.backup_no_encryption),
                    modifier = Modifier.weight(1f),
                )
                Switch(
                    checked = this@BackupScreenColumnContent.uiState.value.dontEncrypt,
                    onCheckedChange = remember(this@BackupScreenColumnContent.viewModel) {
                        BackupSettingsCallback(this@BackupScreenColumnContent.viewModel, 2)
                    },
                )
            }
        }
    }
}
