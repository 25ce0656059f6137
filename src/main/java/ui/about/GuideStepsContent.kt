/*
 * Lays out a guide topic as a numbered list of steps followed by one tip panel. Each step becomes
 * a row with a fixed-size badge holding its position and a text column with the step's title above
 * its body. The tip panel sits outside the loop, so it is drawn once, after every step. When the
 * step list is empty, only the tip panel shows.
 */
package ui.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
fun GuideStepsContent(topic: ReadableGuideTopic) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // Badge numbers are 1-based display positions: the step at index 0 shows "1" and index 2
        // shows "3", so reordering the list renumbers the steps.
        topic.steps.forEachIndexed { index, step ->
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = MaterialTheme.colorScheme.secondaryContainer
                ) {
                    // A fixed 26 dp square keeps every badge the same size whether it shows one
                    // digit or two, so titles line up across rows.
                    Box(Modifier.size(26.dp), contentAlignment = Alignment.Center) {
                        Text(
                            (index + 1).toString(),
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.onSecondaryContainer
                        )
                    }
                }
                // weight(1f) gives the text column all the width left after the badge, so a long
                // body wraps beside the badge instead of overflowing the row.
                Column(
                    Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        step.title,
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.SemiBold
                    )
                    Text(
                        step.body,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.surfaceContainerLow
        ) {
            Row(
                Modifier.padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services read only the tip text.
                Icon(
                    painterResource(R.drawable.ic_file_hint_short),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Text(
                    topic.tip,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
