/*
 * Lays out the error-tinted delete icon and the localized delete action label side by side,
 * vertically centered with 8 dp between them.
 */
package app.ui.pdf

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

@Composable
internal fun DeleteIconText() {
    Row(
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The icon's content description is null because the text next to it already names the
        // action.
        Icon(AppIcons.deleteIcon(), null, tint = MaterialTheme.colorScheme.error)
        Text(stringResource(R.string.action_delete))
    }
}
