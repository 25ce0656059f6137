/*
 * Draws the body of a dashboard card: a row with a checkbox and a title/description pair, and
 * below it a password field that exists only while the single-password flag is on. The class holds
 * no state of its own. It reads the flag and password from DashboardUiState and reports every
 * change through the two callbacks, so the checkbox and field only change once the caller passes
 * in updated state. Because it is an operator extension on ColumnScope, callers invoke it directly
 * inside a column's content lambda.
 */
package app.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

// Card body with the optional password toggle and, when enabled, the password field.
internal class PasswordOptionCardContent(
    private val state: DashboardUiState,
    private val onCheckedChange: (Boolean) -> Unit,
    private val onPasswordChange: (String) -> Unit,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 8.dp)) {
            // The whole row toggles the flag by negating its current value, so a tap on the title
            // or description does the same as a tap on the box.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onCheckedChange(!state.v7SinglePasswordEnabled) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The checkbox hands its new value straight to the same callback as the row click,
                // so both paths report the same Boolean for one tap.
                Checkbox(
                    checked = state.v7SinglePasswordEnabled,
                    onCheckedChange = onCheckedChange,
                )
                // Weight 1f gives the text column all the row width left after the checkbox, so
                // long descriptions wrap instead of pushing the box away.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.dashboard_optional_password_title),
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        text = stringResource(R.string.dashboard_optional_password_desc),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }

            // Turning the flag off removes the field from composition, but this code does not
            // clear the stored password.
            if (state.v7SinglePasswordEnabled) {
                Spacer(Modifier.height(6.dp))
                // The transformation only masks what is drawn; onPasswordChange still receives the
                // plain text typed.
                OutlinedTextField(
                    value = state.v7SinglePassword,
                    onValueChange = onPasswordChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.dashboard_v7_single_password)) },
                    leadingIcon = { androidx.compose.material3.Icon(AppIcons.key(), null) },
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                )
            }
        }
    }
}
