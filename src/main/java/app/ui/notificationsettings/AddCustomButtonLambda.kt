/*
 * Draws the inside of the add-custom-rule button as a row: an 18 dp add icon, a 6 dp gap, then the
 * localized label in the labelLarge style. The companion holds one shared INSTANCE, so callers can
 * reuse a single object.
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

// Content of the button that adds a custom notification rule.
class AddCustomButtonLambda {
    /**
     * The scope parameter is not read; the three children are placed by whatever row this is
     * invoked in.
     */
    @Composable
    operator fun invoke(
        scope: RowScope,
    ) {
        // The description is null because the label text beside it names the action.
        Icon(
            imageVector = AppIcons.addIcon(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = stringResource(R.string.notif_settings_add_custom),
            style = MaterialTheme.typography.labelLarge,
        )
    }

    companion object {
        @JvmField
        val INSTANCE: AddCustomButtonLambda = AddCustomButtonLambda()
    }
}
