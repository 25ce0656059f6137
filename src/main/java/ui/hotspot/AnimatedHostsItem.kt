/*
 * A lazy-list item that shows or hides the search field with a vertical animation, driven by a
 * shared visibility flag. The holder of visibleState flips its value to toggle the field, and
 * reading it here makes the item recompose on each change.
 */
package ui.hotspot

import app.compose.helpers.ComposableBridge

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class AnimatedHostsItem(
    private val visibleState: MutableState<Boolean>,
    private val viewModel: HostsViewModel,
    private val selection: State<HostsUiState>,
) : @Composable (LazyItemScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val config = chartColors
        // Enter and exit mirror each other: the field grows while fading in and shrinks while
        // fading out, and the view model and selection are passed straight to SearchFieldContent.
        AnimatedVisibility(
            visible = visibleState.value,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut(),
            content = { SearchFieldContent(viewModel, selection) },
        )
    }
}
