/*
 * Renders the backup password prompt, made of a line of explanation, two masked single-line fields
 * and an optional error line. The caller owns both MutableState holders, and each keystroke writes
 * straight into them, so the caller sees every edit without a callback and decides whether the two
 * match. The error text is read from passwordError, and that line is shown only while
 * backupPasswordError is non-null.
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

@Composable
internal fun BackupPasswordFields(
    password: MutableState<String>,
    confirmPassword: MutableState<String>,
    passwordError: State<UiState>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = stringResource(R.string.backup_password_export_body),
        )
        // PasswordVisualTransformation masks only what is drawn on screen; password.value still
        // holds the plain text the user typed.
        OutlinedTextField(
            value = password.value,
            onValueChange = { password.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = Callbacks.passwordLabel,
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
        )
        OutlinedTextField(
            value = confirmPassword.value,
            onValueChange = { confirmPassword.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = Callbacks.confirmPasswordLabel,
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
        )
        // When there is no error nothing is composed here, so no space is reserved below the
        // fields.
        passwordError.value.backupPasswordError?.let { error ->
            Text(
                text = error,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.error,
            )
        }
    }
}
