/*
 * Supplies the fixed content of the open-system-notification-settings button: a small settings
 * icon, a 6dp gap, then the localized label.
 */
package app.ui.notificationsettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

internal object OpenSystemSettingsButtonLambda {

    /**
     * The icon has a null contentDescription, so accessibility services rely on the text beside it
     * to describe the button.
     */
    val content: @Composable RowScope.() -> Unit = {
        Icon(AppIcons.Settings, contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(6.dp))
        Text(stringResource(R.string.settings_notifications_open_system))
    }
}
