/*
 * Shows one status message as medium body text in a colour the caller chooses, padded 14 dp on
 * every side. As a ColumnScope extension, it can only be placed inside a column.
 */
package ui.accountsecurity

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.StatusCardContent(
    text: String,
    color: Color
) {
    Text(
        text = text,
        modifier = Modifier.padding(14.dp),
        color = color,
        style = MaterialTheme.typography.bodyMedium
    )
}
