/*
 * Lays out the remove-shortcut button content: a delete icon, an 8 dp gap, then the localized
 * label. As a RowScope operator extension on a stateless object, it is invoked inside a button's
 * row content.
 */
package app.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons
import androidx.compose.foundation.layout.Spacer

// Icon and label shown inside the remove-shortcut text button.
internal object ShortcutRemoveButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        // The content description is null because the label beside the icon already names the
        // action.
        Icon(imageVector = AppIcons.delete(), contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.shortcut_remove))
    }
}
