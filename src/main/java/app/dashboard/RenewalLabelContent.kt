/*
 * Renders a full-width row that shows a check icon tinted with the theme's success color next to a
 * line of small semibold text, which is fixed when the object is built.
 */
package app.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.theme.LocalExtColors

internal class RenewalLabelContent(
    private val text: String,
) {
    // Content of the renewal card; the card's column scope is passed in but not used.
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Fills the card width with 10 dp padding on every side, and keeps the icon and text 8 dp
        // apart and centered vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The tint is read from LocalExtColors, so the icon follows whatever extended color
            // set is provided above this composition.
            Icon(
                imageVector = AppIcons.checkIcon(),
                contentDescription = null,
                tint = LocalExtColors.current.success,
            )
            Text(
                text = text,
                style = MaterialTheme.typography.bodySmall,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
