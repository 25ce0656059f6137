/*
 * Draws the inside of the Telegram save button in a row: a 16 dp save icon, a 6 dp gap and the
 * localized label in labelLarge. The companion keeps one shared INSTANCE.
 */
package app.ui.notificationsettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

// Content of the Telegram save button: icon, gap and label.
class SaveTelegramButtonLambda {
    @Composable
    operator fun invoke(
        scope: RowScope,
    ) {
        // At 16 dp this icon is 2 dp smaller than the add-custom button's icon, while the gap
        // after it is the same 6 dp.
        Icon(
            imageVector = AppIcons.saveIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = stringResource(R.string.notif_settings_save_telegram),
            style = MaterialTheme.typography.labelLarge,
        )
    }

    companion object {
        @JvmField
        val INSTANCE: SaveTelegramButtonLambda = SaveTelegramButtonLambda()
    }
}
