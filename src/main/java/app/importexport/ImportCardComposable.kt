/*
 * Renders a fixed text block with no state, input or callback: one bold heading in the primary
 * colour, then three smaller lines in the muted on-surface-variant colour. All four lines come
 * from string resources, so they follow the device language.
 */
package app.importexport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

// Content of the import info card.
@Composable
internal fun ColumnScope.ImportCardComposable() {
    // A receiver on ColumnScope means this can only be called inside a parent Column; the nested
    // Column adds 14 dp inner padding and 4 dp between lines.
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Heading line, set apart from the body lines by bold weight and the primary colour.
        Text(
            stringResource(R.string.import_export_17),
            style = MaterialTheme.typography.labelMedium,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.primary,
        )
        // The three body lines share one style and colour and appear in the order written.
        Text(
            stringResource(R.string.import_export_18),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            stringResource(R.string.import_export_19),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            stringResource(R.string.import_export_20),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
