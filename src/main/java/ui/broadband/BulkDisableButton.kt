/*
 * Fills a row with the bulk-disable content: a 16 dp disable icon, a 4 dp gap, then the localized
 * label in small label type.
 */
package ui.broadband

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
import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
internal fun RowScope.BulkDisableButton() {
    // The icon has no content description, so the text alone names the action for screen readers.
    Icon(AppIcons.disableIcon(), contentDescription = null, Modifier.size(16.dp)); Spacer(Modifier.width(4.dp)); Text(stringResource(R.string.bulk_disable), style = MaterialTheme.typography.labelSmall)
}
