/*
 * Draws the collapsible Telegram card: a clickable header with a tinted icon badge, title,
 * subtitle and chevron, and below it TelegramConfigContent, which animates in and out. The caller
 * owns the expansion flag and the token-visibility flag as MutableState. The header writes the
 * expansion flag directly, and showTgToken is handed down untouched. The totalStates colour drives
 * both the icon tint and the faint badge behind it.
 */
package app.ui.notificationsettings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import common.roundedCorners
import app.icons.AppIcons

@Composable
private fun TelegramConfigSection(
    expanded: MutableState<Boolean>,
    totalStates: Color,
    uiState: UiState,
    actions: NotificationSettingsViewModel,
    showTgToken: MutableState<Boolean>,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        // The whole row is the tap target. Flipping expanded.value here recomposes every reader of
        // that state, including the caller.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded.value = !expanded.value },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // The badge background reuses the tint colour at 12% alpha, so a change to totalStates
            // recolours the icon and its backdrop together.
            Box(
                modifier = Modifier
                    .size(42.dp)
                    .roundedCorners(13)
                    .then(
                        Modifier.background(
                            totalStates.copy(alpha = 0.12f)
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                // A null contentDescription gives accessibility services nothing to read for this
                // icon. The title Text below carries the meaning.
                Icon(
                    AppIcons.telegram(),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = totalStates
                )
            }
            // weight(1f) takes the leftover width, which keeps the chevron pinned to the row's end
            // however long the texts are.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    stringResource(R.string.notif_settings_telegram_title),
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    stringResource(R.string.notif_settings_telegram_subtitle),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            // The chevron reflects the current expansion state. Like the badge icon, it has no
            // content description.
            Icon(
                if (expanded.value) AppIcons.collapseIcon() else AppIcons.expandIcon(),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        // When collapsed, the content leaves composition after the shrink animation instead of
        // staying hidden. animateContentSize smooths later size changes of the content while it is
        // visible.
        AnimatedVisibility(
            visible = expanded.value,
            modifier = Modifier.animateContentSize(),
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            // Passes the view model and the token-visibility state through, so the content can act
            // and toggle token visibility without this section knowing how.
            TelegramConfigContent(
                uiState = uiState,
                actions = actions,
                showTgToken = showTgToken
            )
        }
    }
}
