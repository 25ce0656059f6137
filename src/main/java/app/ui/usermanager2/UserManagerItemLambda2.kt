package app.ui.usermanager2

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * List item that only adds 72dp of vertical space.
 */
@Composable
fun LazyItemScope.UserManagerItem() {
    // Fixed 72dp height, so the last card can scroll clear of anything overlaid at the bottom of
    // the list.
    Spacer(modifier = Modifier.height(72.dp))
}

/**
 * Body of ComposableSingletons.composableLambda22: the spacer item above.
 */
object UserManagerItemLambda2 : @Composable (LazyItemScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: LazyItemScope) = scope.UserManagerItem()
}
