/*
 * Animates a lazy-list item in and out, expanding and fading in when shown and shrinking and
 * fading out when hidden. The class is the item's composable content. `invoke` reads `visible` and
 * passes `clients` and `clientsState` on to the ScreenLambda that draws the body.
 */
package ui.hotspot

import app.compose.helpers.ComposableBridge

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.dashboard.ScreenLambda
import androidx.compose.runtime.Composable

class ActiveClientsAnimatedSection(
    val visible: MutableState<Boolean>,
    val clients: ClientListViewModel,
    val clientsState: State<*>
) : @Composable (LazyItemScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // Reading `visible.value` here makes this item recompose when the flag flips, which starts
        // the matching transition. The `lazyItemScope` argument is not used.
        AnimatedVisibility(visible = visible.value, enter = expandVertically() + fadeIn(), exit = shrinkVertically() + fadeOut(), content = ScreenLambda(7, clients, clientsState));
    }
}
