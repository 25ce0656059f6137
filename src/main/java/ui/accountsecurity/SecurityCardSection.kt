/*
 * Lays out a titled card section in a column padded by 18 dp. The header row holds a
 * primary-tinted icon and a bold title, followed by a faint divider and then the caller's content,
 * with 14 dp between children.
 */
package ui.accountsecurity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun SecurityCardSection(
    icon: ImageVector,
    content: @Composable ColumnScope.() -> Unit,
    title: String
) {
    Column(
        modifier = Modifier.padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The header keeps the icon and title vertically centred with a 10 dp gap. The icon has no
        // content description, so accessibility services read only the title.
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                icon,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
            Text(
                title,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
        }
        // outlineVariant at 35% alpha keeps the divider faint against the card.
        HorizontalDivider(
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.35f)
        )
        // The content runs with the Column as its receiver, so it can use ColumnScope modifiers
        // and inherits the 14 dp spacing and start alignment.
        content()
    }
}
