/*
 * Draws the inside of the bulk delete button: a 16 dp icon, a 4 dp gap and the localized label in
 * the theme's medium label style.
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

/**
 * As a RowScope extension it must sit in a Row-based slot such as a button body; the icon has no
 * content description because the text names the action.
 */
@Composable
internal fun RowScope.BulkDeleteButtonContent4() {
    Icon(AppIcons.bulkDeleteIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
    Spacer(Modifier.width(4.dp))
    Text(
        text = stringResource(R.string.bulk_delete),
        style = MaterialTheme.typography.labelMedium,
    )
}
