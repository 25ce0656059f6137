/*
 * A composable singleton that draws the neighbors title text. The private constructor leaves
 * instance as its only object, and the two-argument invoke sends untyped calls through
 * ComposableBridge.
 */
package app.ui.neighbors

import app.compose.helpers.ComposableBridge

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

// Body of NeighborsComposableSingletons' field cardDrawerLambda; the first commit lacks it. The
// neighbors screen's top bar (NeighborsScreen.kt:131) reads it as its title.
class CardDrawer private constructor() : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable
    override fun invoke() {
        Text(stringResource(R.string.neighbors_title))
    }

    companion object {
        @JvmField val instance = CardDrawer()
    }
}
