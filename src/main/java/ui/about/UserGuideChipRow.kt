/*
 * Shows a horizontally scrolling row, with items 8dp apart, filled by guideChipItems using the
 * shared query and active state holders.
 */
package ui.about

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.UserGuideChipRow(
    query: MutableState<String>,
    active: MutableState<Int>
) {
    // The content lambda is remembered with both holders as keys. It is rebuilt only when
    // different MutableState instances are passed in, not when their values change.
    LazyRow(
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
        content = remember<LazyListScope.() -> Unit>(query, active) {
            { guideChipItems(query, active) }
        }
    )
}
