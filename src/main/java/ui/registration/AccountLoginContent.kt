/*
 * Renders the account-login form as one vertical stack: an explanatory line, a phone field with
 * country code, a password field, a multi-line text field and, while loading, a progress spinner.
 * Each input reads its text from one of the MutableState fields passed to the constructor and
 * writes edits back through a remembered setter, so the caller owns all form state. The single
 * loading flag disables all three inputs together and shows the spinner; it is a plain Boolean, so
 * only a newly built instance can change it.
 */
package ui.registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.dashboard.ComposeContentLambda
import app.dashboard.StateToggleAction
import app.dashboard.StateValueSetter
import com.galnemex.mikrotik.R

/**
 * Holds references to caller-owned state objects rather than their values, so reading .value
 * inside invoke subscribes the composition to them and edits land in the caller's state.
 */
private class AccountLoginContent(
    private val username: MutableState<String>,
    private val loading: Boolean,
    private val password: MutableState<String>,
    private val phone: MutableState<String>,
    private val selectedCountry: MutableState<Country>,
    private val errorMessage: MutableState<String>,
    private val passwordVisible: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(R.string.account_login_transfer_body),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            // The phone widget shows and edits username, not phone. remember(username) keeps one
            // setter instance across recompositions and builds a new one only if a different state
            // object is passed. The country-click action is remembered with no key, so it stays
            // bound to the errorMessage state seen on first composition.
            phoneFieldWithCountryCode(
                number = username.value,
                onNumberChange = remember(username) { StateValueSetter(username, 3) },
                selectedCountry = selectedCountry.value,
                onCountryClick = remember { StateToggleAction(errorMessage, 22) },
                enabled = !loading,
                useAuthPhoneStyle = false,
                fieldIdentifier = null
            )
            // visualTransformation follows passwordVisible: true shows the text as typed and false
            // masks it. The trailing icon is built from the same passwordVisible state.
            registrationField(
                value = password.value,
                onValueChange = remember(password) { StateValueSetter(password, 4) },
                label = stringResource(R.string.login_password),
                icon = passwordFieldIcon,
                trailingIcon = ComposeContentLambda(passwordVisible, 15),
                visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                enabled = !loading,
                useAuthFieldStyle = false,
                fieldIdentifier = null
            )
            // With minLines = 3 and maxLines = 4, this field is always at least three lines tall
            // and grows to four lines before its content scrolls.
            OutlinedTextField(
                value = phone.value,
                onValueChange = remember(phone) { StateValueSetter(phone, 5) },
                modifier = Modifier.fillMaxWidth(),
                enabled = !loading,
                label = phoneFieldLabel,
                placeholder = phoneFieldPlaceholder,
                leadingIcon = phoneFieldLeadingIcon,
                supportingText = ComposeContentLambda(phone, 16),
                maxLines = 4,
                minLines = 3,
                shape = RoundedCornerShape(12.dp),
                colors = authFieldColors()
            )
            if (loading) {
                // align(CenterHorizontally) overrides the column's Start alignment for the spinner
                // alone.
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}
