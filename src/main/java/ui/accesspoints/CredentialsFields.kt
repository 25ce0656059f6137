/*
 * Shows a username field and a masked password field stacked 8 dp apart. Both fields write every
 * edit straight back into caller-owned MutableState holders, so the caller reads the current
 * credentials from those same holders and this composable keeps no state of its own.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.Arrangement
import com.galnemex.mikrotik.R
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

/**
 * Each keystroke replaces the whole value in the given holder, and the field shows whatever that
 * holder contains. If the caller resets a holder, the field clears on the next recomposition.
 */
@Composable
internal fun CredentialsFields(
    username: MutableState<String>,
    password: MutableState<String>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The username is stored exactly as typed, untrimmed, so leading or trailing spaces stay
        // in the state value. Both fields share the same single-line, full-width, 12 dp rounded
        // style.
        OutlinedTextField(
            value = username.value,
            onValueChange = { username.value = it },
            label = { Text(stringResource(R.string.label_username)) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
        )
        // The password text is masked on screen by a password visual transformation.
        OutlinedTextField(
            value = password.value,
            onValueChange = { password.value = it },
            visualTransformation = PasswordVisualTransformation(),
            label = { Text(stringResource(R.string.label_password)) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
        )
    }
}
