/*
 * Lays out the delete button's content: a 16 dp icon, a 4 dp gap and the bulk delete text in the
 * label-medium style.
 */
package firewall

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
 * As a RowScope extension it can only be called inside a Row, such as the Button content lambda in
 * BulkActionBar.
 */
@Composable
internal fun RowScope.BulkDeleteLabel() {
    Icon(AppIcons.deleteIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
    Spacer(Modifier.width(4.dp))
    Text(
        stringResource(R.string.bulk_delete),
        style = MaterialTheme.typography.labelMedium
    )
}
