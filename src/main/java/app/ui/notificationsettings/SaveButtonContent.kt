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

/**
 * Inline content object for a save button.
 * Provides the icon + "Save" label row inside the button's RowScope.
 * The icon is decorative; the label carries the meaning.
 */
internal object SaveButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        // A null content description keeps screen readers from announcing the icon, so only the
        // label is read.
        Icon(
            imageVector = AppIcons.Save, contentDescription = null, modifier = Modifier.size(16.dp)
        )
        // A 4dp gap separates the 16dp icon from the label inside the button row.
        Spacer(Modifier.width(4.dp))
        Text(stringResource(R.string.action_save))
    }
}
