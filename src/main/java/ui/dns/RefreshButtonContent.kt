/*
 * Supplies the inside of a refresh button as a RowScope extension: an 18 dp refresh icon, a 7 dp
 * gap and the localized refresh label, laid out like the back-button content but with a wider gap.
 */
package ui.dns

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import com.galnemex.mikrotik.R
import app.icons.AppIcons

object RefreshButtonContent {
    @Composable
    fun RowScope.Content() {
        // The icon has no contentDescription because the label beside it already names the action.
        Icon(
            imageVector = AppIcons.refreshIcon(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.size(7.dp))
        Text(stringResource(R.string.dns_refresh))
    }
}
