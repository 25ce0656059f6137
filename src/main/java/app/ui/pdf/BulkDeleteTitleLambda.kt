/*
 * Draws the bulk-delete title as a row with an error-tinted icon followed by the title text,
 * vertically centred and spaced 8 dp apart.
 */
package app.ui.pdf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R
import app.icons.AppIcons

object BulkDeleteTitleLambda {
    @Composable
    operator fun invoke() = Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The icon has a null content description, so screen readers skip it and the text beside
        // it names the action.
        Icon(
            AppIcons.bulkDeleteIcon(),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.error
        )
        Text(stringResource(R.string.pdf_archive_bulk_delete_title))
    }
}
