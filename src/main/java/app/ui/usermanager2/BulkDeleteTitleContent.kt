/*
 * Draws the title of a bulk delete dialog: an error-tinted warning icon followed by bold text from
 * a string resource that is formatted with the number of items to delete.
 */
package app.ui.usermanager2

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
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
fun BulkDeleteTitleContent(count: Int) {

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {

        // The icon is decorative, so it has no content description; the title text carries the
        // meaning.
        Icon(
            imageVector = AppIcons.warningIcon(),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.error
        )

        Text(
            stringResource(
                R.string.um_bulk_delete_title,
                count
            ),
            fontWeight = FontWeight.Bold
        )
    }
}
