/*
 * Renders the two-line body of a guide link button. A semibold title sits above a smaller subtitle
 * in the surface-variant text colour, stacked left-aligned in a column that fills the row's width.
 * The two strings are fixed at construction and read on every composition.
 */
package app.ui.notificationsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class GuideLinkButtonContent {
    val title: String
    val subtitle: String

    /**
     * No checks are made, so an empty string still renders as an empty Text line.
     */
    constructor(title: String, subtitle: String) : super() {
        this.title = title
        this.subtitle = subtitle
    }

    @Composable
    operator fun invoke(
        scope: RowScope,
    ) {
        // spacedBy(2.dp) puts exactly 2 dp between the title and subtitle and none above or below
        // them.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge,
            )
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
