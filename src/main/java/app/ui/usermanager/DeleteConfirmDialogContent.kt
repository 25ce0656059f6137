/*
 * Renders the body of the delete confirmation as a column with 8 dp gaps: a prompt naming the
 * user, a card repeating the name, an optional cascade warning, an instruction line and a
 * single-line text field. The field reads from and writes to the shared typedName state, so the
 * caller that holds that MutableState sees each edit and recomposes this content. Because invoke
 * is an operator, an instance is drawn by calling it like a function from a composable scope.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ui.about.StateUpdateCallback
import com.galnemex.mikrotik.R

/**
 * Body of the delete confirmation dialog.
 *
 * Fields:
 * - [username]       the target name, shown in the prompt and in a card.
 * - [profileCount]   >0 → extra warning with the count of profiles that
 *                    will also be deleted.
 * - [readOnly]       when false, a non-empty [typedName] marks the field
 *                    as an error.
 * - [typedName]      the text the user typed into the name field.
 */
internal class DeleteConfirmDialogContent(
    val username: String,
    val profileCount: Int,
    val readOnly: Boolean,
    val typedName: MutableState<String>,
) {

    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The username is passed as the format argument of the confirm string resource, so the
            // name appears inside the sentence.
            androidx.compose.material3.Text(
                text = stringResource(R.string.usermanager_delete_confirm, username),
            )
            // The surfaceVariant container colour sets the repeated name apart from the
            // surrounding prompt text.
            androidx.compose.material3.Card(
                shape = RoundedCornerShape(8.dp),
                colors = androidx.compose.material3.CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant,
                ),
            ) {
                androidx.compose.material3.Text(
                    text = username,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
                )
            }
            // A zero or negative count skips the warning, so the column has one item fewer. For a
            // count of 3, the number 3 is formatted into the cascade warning string.
            if (profileCount > 0) {
                androidx.compose.material3.Text(
                    text = stringResource(R.string.um_delete_profile_cascade_warning, profileCount),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            androidx.compose.material3.Text(
                text = stringResource(R.string.um_delete_type_name_prompt),
                style = MaterialTheme.typography.bodySmall,
            )
            // Edits go through a StateUpdateCallback built on the same typedName state. Because
            // remember is keyed on typedName, one callback is kept across recompositions, and a
            // new one is built only when a different state object is passed in.
            androidx.compose.material3.OutlinedTextField(
                value = typedName.value,
                onValueChange = remember(typedName) { StateUpdateCallback(typedName, 4) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { ButtonContent2(username, 7)() },
                isError = typedName.value.isNotEmpty() && !readOnly,
                singleLine = true,
            )
        }
    }
}
