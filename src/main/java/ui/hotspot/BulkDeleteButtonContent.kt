/*
 * Draws the icon-and-label content of a bulk-delete button. As a RowScope extension it can only be
 * called inside a Row, such as a button's content lambda, and it handles no clicks itself.
 */
package ui.hotspot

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
fun RowScope.BulkDeleteButtonContent() {
    // The icon has no content description, so the text label beside it names the action for
    // accessibility.
    Icon(AppIcons.deleteIcon(), null, modifier = Modifier.size(16.dp))
    Spacer(Modifier.width(4.dp))
    Text(stringResource(R.string.bulk_delete), style = MaterialTheme.typography.labelMedium)
}
