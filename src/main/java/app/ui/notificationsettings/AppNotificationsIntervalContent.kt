/*
 * Renders the notification interval controls: a caption showing the current minutes, and a slider
 * between min and max labels. The slider is controlled: it reads its position from
 * state.notifIntervalMinutes and sends each drag to viewModel.setNotifInterval, so the thumb moves
 * only once the view model publishes a new state.
 */
package app.ui.notificationsettings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
internal fun AnimatedVisibilityScope.AppNotificationsIntervalContent(
    state: UiState,
    viewModel: NotificationSettingsViewModel,
) {
    // The spacer keeps the caption 8 dp below whatever sits above this block in the enclosing
    // section.
    Column {
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.settings_notif_interval, state.notifIntervalMinutes),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(R.string.settings_notif_min), style = MaterialTheme.typography.labelSmall)
            // steps = 22 adds 22 stops between the ends, giving 24 positions spaced (120 - 1) / 23
            // apart: 1, about 6.17, about 11.35, and so on up to 120.
            Slider(
                value = state.notifIntervalMinutes.toFloat(),
                onValueChange = viewModel::setNotifInterval,
                valueRange = 1f..120f,
                steps = 22,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
            )
            Text(stringResource(R.string.settings_notif_max), style = MaterialTheme.typography.labelSmall)
        }
    }
}
