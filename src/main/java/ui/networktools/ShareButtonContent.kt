/*
 * Supplies the contents of a share button row: a 16dp share icon, a 6dp gap and the localized
 * share label.
 */
package ui.networktools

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

object ShareButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        // A null content description makes accessibility services skip the icon and read only the
        // label beside it.
        Icon(AppIcons.shareIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(6.dp))
        Text(stringResource(R.string.action_share))
    }
}
