/*
 * Draws the content of a delete action: a delete icon tinted with the theme's error colour and a
 * bold, localized delete label, side by side 8dp apart and centred vertically. It takes no data,
 * so every place this singleton is passed shows the same row.
 */
package ui.ipbindings

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

internal object DeleteButtonComposable : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable override fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The icon has no content description because the label next to it already names the
            // action.
            Icon(AppIcons.deleteIcon(), null, tint = MaterialTheme.colorScheme.error)
            Text(stringResource(R.string.action_delete), fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
        }
    }
}
