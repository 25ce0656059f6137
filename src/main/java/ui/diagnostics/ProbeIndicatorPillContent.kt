/*
 * Draws a compact indicator row: an 18.dp icon and the detail text of a ProbeSummaryRow, both in
 * the same tint colour. The caller chooses the icon and the tint, so this function makes no choice
 * based on the row's level.
 */
package ui.diagnostics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
internal fun ProbeIndicatorPillContent(icon: ImageVector, tint: Color, row: ProbeSummaryRow) {
    Row(
        modifier = Modifier
            .fillMaxWidth().padding(horizontal = 10.dp, vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has a null contentDescription, so accessibility tools skip it and read only the
        // detail text next to it.
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = tint)
        // Because softWrap is false, only line breaks already in detail start new lines, and
        // maxLines caps those at 3. A single long line is cut off with an ellipsis instead of
        // wrapping.
        Text(
            row.detail, style = MaterialTheme.typography.labelMedium,
            color = tint, maxLines = 3, overflow = TextOverflow.Ellipsis, softWrap = false,
        )
    }
}
