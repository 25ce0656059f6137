/*
 * Shows one labelled reading as a vertical pair, with a small muted label above a bold value. The
 * pair is padded 10dp sideways and 12dp vertically, with 5dp between the two texts.
 */
package ui.networktools

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp

@Composable
fun MetricItem(
    label: String,
    value: String
) {

    Column(
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall
        )

        Text(
            text = value,
            style = MaterialTheme.typography.titleSmall.copy(
                textDirection = TextDirection.Ltr
            ),
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
    }
}
