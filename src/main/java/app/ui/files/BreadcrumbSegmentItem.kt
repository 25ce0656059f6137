/*
 * Draws one breadcrumb segment as text. Unless it is the final segment, it is also a tap target
 * that navigates to the path ending at that segment. The final segment marks the current location
 * with bold text in the secondary color and takes no clicks.
 */
package app.ui.files

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun LazyItemScope.BreadcrumbSegmentItem(
    pathSegments: List<String>,
    segmentIndex: Int,
    onSegmentClick: (String) -> Unit,
    label: String,
) {
        val displayLabel = label

        run {
            val isLast = segmentIndex == pathSegments.lastIndex
            // Path up to and including this segment.
            val segmentPath = pathSegments.take(segmentIndex + 1).joinToString("/")
            // Example: segments [a, b, c] at index 1 give segmentPath "a/b", with no leading or
            // trailing slash. Index 2 is the last one, so that entry gets no clickable modifier
            // and only shows its label.
            Text(
                text = displayLabel,
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .then(if (!isLast) Modifier.clickable(onClick = { onSegmentClick(segmentPath) }) else Modifier)
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                color = if (isLast) MaterialTheme.colorScheme.secondary
                        else MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
                fontWeight = if (isLast) FontWeight.Bold else FontWeight.Normal
            )
        }
}
