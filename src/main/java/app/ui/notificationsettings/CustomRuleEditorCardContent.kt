/*
 * Draws the form for creating or editing a custom rule, with name, condition and message fields
 * bound to the editor values in uiState. Each keystroke goes through updateCustomEditor with a
 * copy lambda that replaces a single field, so what the fields show always comes from the state.
 * Cancel calls dismissEditor and Save calls saveCustomRule; the only check made here is the one
 * that enables Save.
 */
package app.ui.notificationsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

/**
 * Renders the content of the custom rule editor card.
 *
 * @param uiState current screen UI state.
 * @param actions ViewModel action callbacks.
 */
@Composable
internal fun CustomRuleEditorCardContent(uiState: UiState, actions: NotificationSettingsViewModel) {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The title depends on editingRule: a non-null value means an existing rule is being
        // edited, and null means a new one is being created.
        Text(
            text = if (uiState.editingRule != null) stringResource(R.string.notif_settings_edit_rule) else stringResource(R.string.notif_settings_new_rule),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )
        // updateCustomEditor runs this copy lambda on its editor state. Only the label is
        // replaced, and the other fields keep their current values.
        OutlinedTextField(
            value = uiState.editorLabel,
            onValueChange = { actions.updateCustomEditor { copy(label = it) } },
            label = { Text(stringResource(R.string.notif_settings_rule_name)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        // The condition box shows at least three lines and grows to six as text is added.
        OutlinedTextField(
            value = uiState.editorCondition,
            onValueChange = { actions.updateCustomEditor { copy(condition = it) } },
            label = { Text(stringResource(R.string.notif_settings_condition)) },
            supportingText = { Text(stringResource(R.string.notif_settings_condition_hint)) },
            modifier = Modifier.fillMaxWidth(),
            minLines = 3,
            maxLines = 6
        )
        // The message does not gate the Save button, so a rule can be saved with an empty message.
        OutlinedTextField(
            value = uiState.editorMessage,
            onValueChange = { actions.updateCustomEditor { copy(message = it) } },
            label = { Text(stringResource(R.string.notif_settings_message)) },
            supportingText = { Text(stringResource(R.string.notif_settings_message_hint)) },
            modifier = Modifier.fillMaxWidth(),
            minLines = 2,
            maxLines = 4
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButton(onClick = actions::dismissEditor) { Text(stringResource(R.string.notif_settings_cancel)) }
            Spacer(Modifier.width(8.dp))
            // Save is enabled only when both the name and the condition contain non-whitespace
            // text. For example, a label of "  " keeps the button disabled whatever the condition
            // holds.
            Button(
                onClick = actions::saveCustomRule,
                enabled = !uiState.editorLabel.isBlank() && !uiState.editorCondition.isBlank(),
                shape = RoundedCornerShape(12.dp)
            ) { Text(stringResource(R.string.notif_settings_save_rule)) }
        }
    }

}
