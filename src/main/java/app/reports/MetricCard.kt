/*
 * Draws one report metric as a Material 3 card, with a tinted icon, a bold headline-sized title
 * and a smaller muted value stacked in a padded column. The JvmName and JvmMultifileClass
 * annotations compile it into the UsageReportsScreenKt facade together with the other files that
 * declare the same name.
 */
@file:JvmName("UsageReportsScreenKt")
@file:JvmMultifileClass

package app.reports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun MetricCard(iconTint: Color, modifier: Modifier = Modifier, icon: ImageVector, title: String, value: String) {
    // The caller's modifier sizes and places only the card, while the inner column keeps its own
    // fixed padding.
    Card(modifier = modifier) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A null content description means accessibility services skip the icon, so the title
            // and value text carry the meaning.
            Icon(icon, null, Modifier.size(22.dp), tint = iconTint)
            Text(
                title,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall
            )
            Text(
                value,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
