package app.ui.notificationsettings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.CustomNotificationRule

/**
 * One custom rule of the list: its name and condition, edit and delete, and its two switches (the
 * app notification, and the Telegram message, which needs a bot token and chat id). Written from its
 * caller (CustomNotificationSectionContent); the first commit does not hold it.
 */
@Composable
internal fun customRuleItem(
    rule: CustomNotificationRule,
    onEnabledChange: (Boolean) -> Unit,
    onPushEnabledChange: (Boolean) -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    canPush: Boolean,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(rule.label, modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold)
            IconButton(onClick = onEdit) {
                Icon(AppIcons.Edit, contentDescription = stringResource(R.string.action_edit))
            }
            IconButton(onClick = onDelete) {
                Icon(AppIcons.Delete, contentDescription = stringResource(R.string.action_delete))
            }
        }
        Text(rule.conditionScript, style = MaterialTheme.typography.bodySmall, maxLines = 2)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(AppIcons.NotificationsActive, contentDescription = null, modifier = Modifier.size(16.dp))
            Switch(checked = rule.isEnabledApp, onCheckedChange = onEnabledChange, modifier = Modifier.padding(horizontal = 8.dp))
            Text(stringResource(R.string.notif_settings_telegram_title), style = MaterialTheme.typography.labelMedium)
            Switch(checked = rule.isEnabledTelegram, onCheckedChange = onPushEnabledChange, enabled = canPush,
                modifier = Modifier.padding(horizontal = 8.dp))
        }
    }
}
