/*
 * Builds the Custom Notifications section: an add-rule button that calls startCustomRule, then
 * either an empty-state hint or one customRuleItem for each entry in uiState.customRules. Each
 * row's callbacks capture that row's rule and pass it back to the view model's toggle, edit and
 * delete actions. Push is offered only when both the bot token and the chat ID are non-blank.
 */
package app.ui.notificationsettings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

/**
 * Renders the Custom Notifications card body.
 *
 * @param uiState current screen UI state.
 * @param actions ViewModel action callbacks.
 */
@Composable
internal fun CustomNotificationSectionContent(uiState: UiState, actions: NotificationSettingsViewModel) {
    Spacer(Modifier.height(8.dp))
    Button(
        onClick = actions::startCustomRule,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp)
    ) {
        // The icon has no content description because the text beside it already labels the
        // button.
        Icon(
            imageVector = Icons.Default.Add, contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(Modifier.width(6.dp))
        Text(stringResource(R.string.notif_settings_add_rule))
    }
    Spacer(Modifier.height(8.dp))
    // An empty list shows the hint text in place of any rows.
    if (uiState.customRules.isEmpty()) {
        Text(
            stringResource(R.string.notif_settings_no_custom),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(vertical = 12.dp)
        )
    } else {
        // Rows follow the list's own order. canPush is computed from the same two fields for every
        // rule, so a blank token or chat ID disables push on all rows at once. For example, a
        // token of "abc" with a chat ID of "  " gives false, because isBlank treats
        // whitespace-only text as blank.
        uiState.customRules.forEach { rule ->
            customRuleItem(
                rule = rule,
                onEnabledChange = { actions.toggleCustomRuleEnabled(rule) },
                onPushEnabledChange = { actions.toggleCustomRulePush(rule) },
                onEdit = { actions.startEditCustomRule(rule) },
                onDelete = { actions.deleteCustomRule(rule) },
                canPush = !uiState.botToken.isBlank() &&
                        !uiState.chatId.isBlank()
            )
        }
    }

}
