/*
 * Renders a tappable header row for a guide topic and, below it, the topic's detail content, which
 * appears only while expanded. The caller owns the expanded state. onClick goes straight to the
 * row, and the card only reads expanded to pick the summary text, its line limit, the arrow
 * rotation and whether the detail is visible. The row and the detail are placed as siblings in the
 * enclosing column, so the detail stacks under the header.
 */
package ui.about

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

@Composable
fun ColumnScope.GuideTopicCard(
    topic: String,
    onClick: () -> Unit,
    expanded: Boolean,
    content: ReadableGuideTopic,
    collapsedText: String?,
    detailText: String,
    lineCount: Int,
    expandedContent: () -> Unit
) {
    // The whole row acts as a single button. Its click label and content description both come
    // from topic rather than from the displayed title.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClickLabel = topic,
                role = Role.Button,
                onClick = onClick
            )
            .semantics {
                contentDescription = topic
            }
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        androidx.compose.material3.Surface(
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.primaryContainer
        ) {
            GuideTopicIcon(topic = content)
        }
        // weight(1f) gives the text column all width left over by the icon and the arrow, so long
        // text is cut off instead of pushing the arrow out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = content.title,
                style = androidx.compose.material3.MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Bold
            )
            // For example, when collapsed with collapsedText "Tap for steps", that string shows in
            // at most 2 lines. When expanded, content.summary shows in up to 3 lines. A null
            // collapsedText shows the summary in both states.
            Text(
                text = if (expanded || collapsedText == null) content.summary else collapsedText,
                color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant,
                style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
                maxLines = if (expanded) 3 else 2,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The arrow is decorative because the row already carries a label, and it turns 180
        // degrees while expanded.
        androidx.compose.material3.Icon(
            imageVector = AppIcons.guideIcon(),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .rotate(if (expanded) 180f else 0f),
            tint = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
    // The detail uses AnimatedVisibility's default enter and exit animations, and the caller's
    // values are passed through unchanged.
    AnimatedVisibility(visible = expanded) {
        GuideTopicContent(
            topic = content,
            note = detailText,
            noteResId = lineCount,
            onAction = expandedContent
        )
    }
}
