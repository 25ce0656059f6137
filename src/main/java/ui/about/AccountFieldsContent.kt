/*
 * Renders a phone-number field, a masked password field and, while loading, a centred spinner,
 * stacked 10 dp apart. Both fields read and write the caller's MutableState objects directly, so
 * the caller owns the values and sees each keystroke as it is typed. The loading flag is read on
 * each recomposition and decides whether the fields accept input.
 */
package ui.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

@Composable
fun AccountFieldsContent(
    usernameState: MutableState<String>,
    loading: MutableState<Boolean>,
    passwordState: MutableState<String>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // This field's enabled state comes from readFlag, while the password field below reads
        // loading.value itself.
        OutlinedTextField(
            usernameState.value,
            { usernameState.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = !readFlag(loading),
            label = UiLambdas.phoneLabel,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true
        )

        // PasswordVisualTransformation only masks what is displayed; passwordState still holds the
        // plain typed text.
        OutlinedTextField(
            passwordState.value,
            { passwordState.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = !loading.value,
            label = UiLambdas.passwordLabel,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true
        )

        // The spinner is added beneath the fields rather than replacing them, so the entered
        // values stay visible while loading.
        if (loading.value) {
            CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
        }
    }
}
