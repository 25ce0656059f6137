/*
 * Renders one workspace row as a composable function object: a single-line label from a string
 * resource beside an optional pill-shaped count badge.
 */
package app.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip

/**
 * labelAndCount holds the label's string resource id first and the count third. The middle value
 * is never read here.
 */
class ConnectionWorkspaceRowContent(
    private val labelAndCount: Triple<Int, *, Int>,
) : @Composable () -> Unit
{
    @Composable
    override operator fun invoke() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(labelAndCount.first),
                maxLines = 1,
            )
            // Count badge, shown only when the count is positive
            if (labelAndCount.third > 0) {
                // A count of 0 or less shows no badge, while 3 shows a badge reading "3".
                Text(
                    text = labelAndCount.third.toString(),
                    modifier = Modifier.clip(RoundedCornerShape(999.dp))
                        .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}
