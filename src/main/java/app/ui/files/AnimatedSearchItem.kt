/*
 * Shows the search field as a lazy-list item that opens with an expand and fade while visibleState
 * is true, and collapses with a shrink and fade when it is false.
 */
package app.ui.files

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class AnimatedSearchItem(
    private val visibleState: MutableState<Boolean>,
    private val viewModel: FilesViewModel,
    private val queryState: State<UiState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Each content call builds a SearchFieldContent from the view model and queryState and
        // invokes it with the AnimatedVisibilityScope receiver.
        AnimatedVisibility(
            visible = visibleState.value,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut(),
            content = { SearchFieldContent(viewModel, queryState)(this) }
        )
    }
}
