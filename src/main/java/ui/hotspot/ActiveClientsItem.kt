/*
 * Adds one lazy-list item that shows the inline active-clients section only while the shared
 * expanded flag is true, sliding and fading it in and out.
 */
package ui.hotspot

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

private fun LazyListScope.activeClientsItem(
    isExpanded: MutableState<Boolean>,
    activeClientsViewModel: ActiveClientsViewModel,
    activeClientGroups: State<List<ActiveClientGroup>>,
) {
    item {
        // The item is always emitted, so toggling isExpanded animates the section instead of
        // adding or removing a list entry.
        AnimatedVisibility(
            visible = isExpanded.value,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut(),
        ) {
            ActiveClientsInlineSection(
                viewModel = activeClientsViewModel,
                groups = activeClientGroups,
            )
        }
    }
}
