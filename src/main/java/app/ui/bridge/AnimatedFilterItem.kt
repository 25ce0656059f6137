/*
 * Wraps the search field in a list row that expands and fades in when the shared flag turns true,
 * and shrinks and fades out when it turns false.
 */
package app.ui.bridge

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

@Composable
fun LazyItemScope.AnimatedSearchField(viewModel: BridgeHostsViewModel, visible: MutableState<Boolean>,
                        uiState: State<UiState>) {
    // Reading visible.value here makes the row recompose on each toggle. searchField extends
    // AnimatedVisibilityScope, so it can only be called inside this block.
    AnimatedVisibility(visible = visible.value, enter = expandVertically() + fadeIn(), exit = shrinkVertically() + fadeOut()) {
        searchField(viewModel, uiState)
    }
}
