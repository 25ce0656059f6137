/*
 * Renders the password-change form inside a column: a warning line, three masked fields for the
 * current, new and confirmation passwords, and a full-width save button. The caller owns every
 * piece of state, and each field writes its text straight into the matching MutableState. Typing
 * into any field clears the shared error and supporting messages. canSaveState acts as a busy
 * flag: while it is true, every field and the button are disabled and the button shows a spinner.
 * The button's click runs a ChangePasswordAction built from these same state holders and wrapped
 * by rememberDebouncedClick.
 */
package ui.accountsecurity

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.GalnemexApplication
import app.ui.common.SharedUiComponents.rememberDebouncedClick
import ui.registration.ChangePasswordAction
import ui.registration.registrationField
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ColumnScope.AccountSecurityForm(
    loadingState: State<String?>,
    context: Context,
    repository: CoroutineScope,
    application: GalnemexApplication,
    accountId: String,
    serverAddress: String,
    currentPasswordState: MutableState<String>,
    errorState: MutableState<String?>,
    supportingState: MutableState<String?>,
    canSaveState: MutableState<Boolean>,
    newPasswordState: MutableState<String>,
    confirmPasswordState: MutableState<String>
) {
    Text(
        text = stringResource(R.string.account_security_change_warning),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall
    )
    // All three fields follow one pattern: masked text with a password keyboard, enabled only
    // while canSaveState is false. That is the same flag that turns the save button into a
    // spinner.
    registrationField(
        value = currentPasswordState.value,
        onValueChange = remember {
            { value: String ->
                currentPasswordState.value = value
                // Every edit clears both messages, so text from an earlier attempt disappears as
                // soon as the user starts correcting input.
                errorState.value = null
                supportingState.value = null
            }
        },
        label = stringResource(R.string.account_security_current_password),
        icon = { Icon(Icons.Filled.Lock, contentDescription = null) },
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        enabled = !canSaveState.value
    )
    registrationField(
        value = newPasswordState.value,
        onValueChange = remember {
            { value: String ->
                newPasswordState.value = value
                errorState.value = null
                supportingState.value = null
            }
        },
        label = stringResource(R.string.account_security_new_password),
        icon = { Icon(Icons.Filled.Key, contentDescription = null) },
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        enabled = !canSaveState.value
    )
    registrationField(
        value = confirmPasswordState.value,
        onValueChange = remember {
            { value: String ->
                confirmPasswordState.value = value
                errorState.value = null
                supportingState.value = null
            }
        },
        label = stringResource(R.string.account_security_confirm_password),
        icon = { Icon(Icons.Filled.Key, contentDescription = null) },
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        enabled = !canSaveState.value
    )

    // Only the non-mutable arguments are keys. The six MutableState holders are passed as objects,
    // not as their current values, so the action is rebuilt only when the loading state, context,
    // scope, application, account id or server address changes.
    val submitChange = remember(loadingState, context, repository, application, accountId, serverAddress) {
        ChangePasswordAction(
            context,
            errorState,
            currentPasswordState,
            newPasswordState,
            confirmPasswordState,
            canSaveState,
            supportingState,
            loadingState,
            application,
            accountId,
            serverAddress,
            repository
        )
    }

    // The action goes through rememberDebouncedClick instead of being used directly as onClick.
    // The button is also disabled while canSaveState is true.
    Button(
        onClick = rememberDebouncedClick(submitChange),
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 50.dp),
        enabled = !canSaveState.value
    ) {
        // Passing canSaveState as the saving flag makes the label switch to a spinner under
        // exactly the condition that disables the button.
        SaveButtonContent(canSaveState)
    }
}
