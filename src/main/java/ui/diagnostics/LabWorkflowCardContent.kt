/*
 * Renders a lab workflow card: a title, then one tinted tile for each (value, done) pair in
 * `rows`, with three tiles to a row. Each tile gets a 1-based step number from its position in the
 * whole list, and `done` alone picks the tile colour. LabWorkflowStatusRow draws what is inside
 * each tile.
 */
package ui.diagnostics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppShapes
import com.galnemex.mikrotik.R

/**
 * An extension on ColumnScope, so it can only be called inside a Column. The Int of each pair goes
 * to LabWorkflowStatusRow unchanged, and an empty list shows just the title and its spacer.
 */
@Composable
internal fun ColumnScope.LabWorkflowCardContent(
    rows: List<Pair<Int, Boolean>>,
) {
    Text(
        stringResource(R.string.w3_lab_title),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleMedium,
    )
    Spacer(Modifier.height(10.dp))
    // Steps are laid out three per row; numbering continues across rows.
    rows.chunked(3).forEachIndexed { rowIndex, chunk ->
        if (rowIndex > 0) {
            // The gap goes only between rows, never above the first row.
            Spacer(Modifier.height(8.dp))
        }
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            chunk.forEachIndexed { index, (value, done) ->
                val step = rowIndex * 3 + index + 1
                Surface(
                    modifier = Modifier.weight(1f),
                    shape = AppShapes.medium,
                    color = if (done) {
                        MaterialTheme.colorScheme.secondaryContainer
                    } else {
                        MaterialTheme.colorScheme.surfaceContainerHighest
                    },
                ) {
                    LabWorkflowStatusRow(done, step, value)
                }
            }
        }
    }
}
