/*
 * Renders a bulk-delete label for a Row: a 16dp icon, a 4dp spacer, then the bulk_delete string in
 * labelMedium. The member extension invoke holds the body, and instance exposes it as a plain
 * function value that takes the RowScope.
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
import app.icons.AppIcons
import com.galnemex.mikrotik.R

object BulkDeleteLabel {
    // HotspotComposables.contentSlot67 reads the body by this name.
    @JvmField val instance: @Composable (RowScope) -> Unit = { it.invoke() }

    @Composable
    operator fun RowScope.invoke() {
        // No content description is set, so screen readers rely on the text that follows for the
        // label.
        Icon(
            imageVector = AppIcons.bulkDeleteIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = stringResource(R.string.bulk_delete), style = MaterialTheme.typography.labelMedium)
    }
}
