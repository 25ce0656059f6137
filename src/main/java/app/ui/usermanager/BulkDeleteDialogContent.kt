/*
 * Shows the heading of a bulk delete confirmation: a delete icon tinted with the theme's error
 * color beside bold text built from a string resource that takes the number of selected items.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
fun BulkDeleteDialogContent(selectedCount: Int) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Icon(AppIcons.delete(), null, tint = MaterialTheme.colorScheme.error)
        // selectedCount is handed unchanged to um_bulk_delete_title as its format argument.
        Text(stringResource(R.string.um_bulk_delete_title, selectedCount), fontWeight = FontWeight.Bold)
    }
}
