/*
 * Fills a row with the bulk-enable content: a 16 dp enable icon, a 4 dp gap, then the localized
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
internal fun RowScope.BulkEnableButton() {
    // As a RowScope extension it must be called inside a Row or button content lambda, and only
    // the text is announced.
    Icon(AppIcons.enableIcon(), contentDescription = null, Modifier.size(16.dp)); Spacer(Modifier.width(4.dp)); Text(stringResource(R.string.bulk_enable), style = MaterialTheme.typography.labelSmall)
}
