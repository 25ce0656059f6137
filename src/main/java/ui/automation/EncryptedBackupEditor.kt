/*
 * Renders the credential form for an encrypted backup: a fixed notice, a username field, a masked
 * password field and, when one is present, an error line. Both fields write straight into
 * MutableStates owned by the caller. errorMessage is a plain value and not a state, so a new
 * message only reaches this form when the caller builds a new instance.
 */
package ui.automation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

class EncryptedBackupEditor(
    val errorMessage: String?,
    val username: MutableState<String>,
    val password: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Fixed notice text, shown above the fields in the small body style.
            Text(
                "\u0633\u062a\u064f\u062d\u0641\u0638 \u0627\u0644\u0646\u0633\u062e\u0629 \u0641\u064a \u0645\u0644\u0641\u0627\u062a \u0627\u0644\u0631\u0627\u0648\u062a\u0631. \u0627\u062d\u062a\u0641\u0638 \u0628\u0643\u0644\u0645\u0629 \u0627\u0644\u0645\u0631\u0648\u0631 \u0648\u0646\u0632\u0651\u0644 \u0627\u0644\u0645\u0644\u0641 \u0625\u0644\u0649 \u0645\u0643\u0627\u0646 \u0622\u0645\u0646\u061b \u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u0633\u062a\u0639\u0627\u062f\u062a\u0647 \u0628\u062f\u0648\u0646\u0647\u0627.",
                style = MaterialTheme.typography.bodySmall
            )

            OutlinedTextField(
                value = username.value,
                onValueChange = { username.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = ComposeLambdas.usernameLabel,
                singleLine = true
            )

            // PasswordVisualTransformation only masks what is drawn; password.value still holds
            // the plain text as typed.
            OutlinedTextField(
                value = password.value,
                onValueChange = { password.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = ComposeLambdas.passwordLabel,
                visualTransformation = PasswordVisualTransformation(),
                singleLine = true
            )

            // A null errorMessage hides the line entirely, but an empty string still adds an empty
            // Text and, with it, one more 8 dp gap.
            if (errorMessage != null) {
                Text(
                    text = errorMessage,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
