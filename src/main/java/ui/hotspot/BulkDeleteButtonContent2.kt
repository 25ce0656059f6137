/*
 * Shows the label of a bulk-delete button: a 16 dp icon, a 4 dp gap and the localised bulk_delete
 * string in the theme's labelMedium style.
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
fun BulkDeleteButtonContent2(
    scope: RowScope
) {
    // contentDescription is null because the Text beside it already names the action.
    Icon(
        imageVector = AppIcons.bulkDelete(),
        contentDescription = null,
        modifier = Modifier.size(16.dp)
    )
    Spacer(modifier = Modifier.width(4.dp))
    Text(
        text = stringResource(R.string.bulk_delete),
        style = MaterialTheme.typography.labelMedium
    )
}
