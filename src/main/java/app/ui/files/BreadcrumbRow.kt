/*
 * Lays out the breadcrumb trail as a horizontally scrolling lazy row: one root entry, then one
 * entry per path segment in list order. All entries report clicks through the single onPathClick
 * callback. The root reports an empty path and each segment reports its joined path.
 */
package app.ui.files

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.BreadcrumbRow(
    onPathClick: (String) -> Unit,
    pathSegments: List<String>,
) {
    LazyRow(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        item { BreadcrumbRootItem(onRootClick = onPathClick) }

        // With an empty pathSegments list, only the root entry is shown.
        pathSegments.forEachIndexed { index, segment ->
            item {
                BreadcrumbSegmentItem(
                    pathSegments = pathSegments,
                    segmentIndex = index,
                    onSegmentClick = onPathClick,
                    label = segment
                )
            }
        }
    }
}
