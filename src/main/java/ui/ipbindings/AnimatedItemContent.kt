/*
 * Wraps a lazy list item in an AnimatedVisibility that expands and fades in when the shared
 * visible flag becomes true, and shrinks and fades out when it becomes false. The shown content is
 * a ScreenLambda built from the view model and the UI state, so this class only decides when that
 * content is on screen.
 */
package ui.ipbindings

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
import app.dashboard.ScreenLambda

internal class AnimatedItemContent(
    private val visible: MutableState<Boolean>,
    private val state: State<IpBindingsUiState>,
    private val handler: IpBindingsViewModel
) : @Composable (LazyItemScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Reading visible.value during composition subscribes this item to the flag, so setting it
        // elsewhere recomposes the item and starts the transition.
        val currentVisible = visible.value
        // Size change is paired with opacity, so rows below slide smoothly as this item opens or
        // collapses.
        val enter = expandVertically() + fadeIn()
        val exit = shrinkVertically() + fadeOut()

        AnimatedVisibility(
            visible = currentVisible,
            enter = enter,
            exit = exit,
            content = ScreenLambda(13, handler, state)
        )
    }
}
