/*
 * Shows the backup password prompt used during import: an explanatory line, a masked single-line
 * field, and an error line when one is set. The field writes straight into the caller-owned
 * password MutableState, so the typed text survives recomposition and stays readable by the
 * caller. The error text is read from uiState, not produced here.
 */
package app.importexport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

/**
 * Password text field shown when a backup is imported.
 * Lambda from ImportExportScreen.kt line 269.
 */
class PasswordFieldContent(
    val password: MutableState<String>,
    val uiState: State<UiState>
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.backup_password_import_body))
            // PasswordVisualTransformation only masks what is displayed; password.value still
            // holds the plain text that was typed.
            OutlinedTextField(
                value = password.value,
                onValueChange = { password.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.backup_password_label)) },
                visualTransformation = PasswordVisualTransformation(),
                singleLine = true
            )
            val backupPasswordError = uiState.value.backupPasswordError
            // A null error removes the line entirely, so no blank space is left under the field.
            if (backupPasswordError != null) {
                Text(
                    text = backupPasswordError,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
