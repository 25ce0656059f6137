/*
 * Builds the app-notifications card: a switch that enables notifications, the interval slider that
 * animates in while they are on, and a preview block with two buttons. The switch passes its new
 * value and the permission launcher to the view model, so permission handling stays there. The
 * preview reads the display mode and router label from state. It hands them, with the sender and
 * context, to one LogMessageAction per button, and the two actions differ only by the trailing 0
 * or 1.
 */
package app.ui.notificationsettings

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.ui.PermissionLauncher
import app.notification.DisplayMode
import notifier.NotificationSender

@Composable
internal fun AppNotificationsSection(
    state: UiState,
    navigator: PermissionLauncher,
    viewModel: NotificationSettingsViewModel,
    sender: NotificationSender,
    context: Context,
) {
    SectionCard {
        Spacer(Modifier.height(12.dp))
        SettingsSwitchRow(
            stringResource(R.string.settings_notifications),
            state.notifEnabled,
            { enabled -> viewModel.onNotificationsToggled(enabled, navigator) },
        )
        // AnimatedVisibility supplies the AnimatedVisibilityScope receiver that
        // AppNotificationsIntervalContent is declared on, so that content can only be called from
        // inside this block.
        AnimatedVisibility(visible = state.notifEnabled) {
            AppNotificationsIntervalContent(state, viewModel)
        }
        Spacer(Modifier.height(12.dp))
        // Preview of the selected notification display mode
        val currentMode = DisplayMode.findMode(state.notificationDetailMode)
        // Only DisplayMode.DETAILED picks the detailed label; any other result of findMode falls
        // back to the compact label.
        val modeLabel = stringResource(
            if (currentMode == DisplayMode.DETAILED) R.string.settings_notifications_display_detailed
            else R.string.settings_notifications_display_compact,
        )
        // When state holds no router label, a fallback string stands in for the name shown in the
        // preview.
        val routerName = state.currentRouterLabel
            ?: stringResource(R.string.settings_notifications_preview_router_fallback)
        Text(
            stringResource(R.string.settings_notifications_preview_title),
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            stringResource(R.string.settings_notifications_preview_subtitle, modeLabel),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            OutlinedButton(
                onClick = remember(sender, context, routerName, currentMode) {
                    LogMessageAction(sender, context, routerName, currentMode, 0)
                },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp),
                content = ButtonColors2.previewLeadingContent,
            )
            // Same as the first button, except that the final argument is 1 and the trailing
            // content is used.
            OutlinedButton(
                onClick = remember(sender, context, routerName, currentMode) {
                    LogMessageAction(sender, context, routerName, currentMode, 1)
                },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp),
                content = ButtonColors2.previewTrailingContent,
            )
        }
    }
}
