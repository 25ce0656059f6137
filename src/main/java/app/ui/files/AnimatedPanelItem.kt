/*
 * Renders a lazy-list item that expands and fades in while visibleState holds true, and shrinks
 * and fades out when it turns false. The view model and filterState are only passed on to the
 * content.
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
import app.dashboard.ScreenLambda

internal class AnimatedPanelItem(
    private val visibleState: MutableState<Boolean>,
    private val viewModel: FilesViewModel,
    private val filterState: State<UiState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading visibleState.value here makes the item recompose when it changes, which starts
        // the transition. The content is ScreenLambda built with kind 5, and the item scope goes
        // unused.
        AnimatedVisibility(
            visible = visibleState.value,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut(),
            content = ScreenLambda(5, viewModel, filterState)
        )
    }
}
