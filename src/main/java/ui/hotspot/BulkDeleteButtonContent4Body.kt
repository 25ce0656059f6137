/*
 * A singleton composable of type RowScope to Unit that runs the RowScope.BulkDeleteButtonContent4
 * extension on the given scope. Untyped callers use the three-argument invoke, which
 * ComposableBridge handles.
 */
package ui.hotspot

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/*
 * Bodies of HotspotComposables's fields; the first commit lacks them. Members nothing reads are ContentNotInTree.
 * The body is the RowScope.BulkDeleteButtonContent4 function beside it.
 */
object BulkDeleteButtonContent4 : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(p1: RowScope) {
        p1.BulkDeleteButtonContent4()
    }
}
