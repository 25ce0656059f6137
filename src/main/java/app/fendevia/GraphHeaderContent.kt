/*
 * Renders the graph's header as a bold title over a smaller subtitle in the surface-variant color,
 * stacked and left-aligned with 1 dp between them.
 */
package app.fendevia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
internal fun GraphHeaderContent() {
    Column(
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The title keeps the default text style and only gets a bold weight.
        Text(
            text = stringResource(R.string.graph_title),
            fontWeight = FontWeight.Bold,
        )
        // labelSmall and onSurfaceVariant make the subtitle look secondary to the title above it.
        Text(
            text = stringResource(R.string.graph_v2_top_subtitle),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
