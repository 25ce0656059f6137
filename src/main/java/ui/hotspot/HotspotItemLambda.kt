package ui.hotspot

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object HotspotItemLambda : @Composable (LazyItemScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @JvmField
    val instance: HotspotItemLambda = this

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The list's last item: a 72dp gap so the floating button does not cover the last row.
        Spacer(Modifier.height(72.dp))
    }
}
