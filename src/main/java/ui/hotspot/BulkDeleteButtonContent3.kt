/*
 * Supplies the row content for a bulk-delete button: a 16 dp icon, a 4 dp gap, then a label from
 * string resources in the theme's labelMedium style.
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
private fun RowScope.BulkDeleteButtonContent3() {
    // The icon has no content description, so screen readers rely on the text beside it.
    Icon(
        imageVector = AppIcons.bulkDelete(),
        contentDescription = null,
        modifier = Modifier.size(16.dp),
    )
    Spacer(modifier = Modifier.width(4.dp))
    Text(
        text = stringResource(R.string.bulk_delete),
        style = MaterialTheme.typography.labelMedium,
    )
}
