/*
 * Wraps DeleteButtonContent as a composable taking a RowScope, so invoking this object draws that
 * content inside the caller's row.
 */
package app.ui.usermanager

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Body of ComposableSingletons' field lambda20; the first commit lacks this class. It draws the users
// tab's bulk delete button content, which the tree holds as DeleteButtonContent.
object Lambda20Content : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: RowScope) {
        // Inside with, DeleteButtonContent is the receiver, so scope.invoke() runs its content
        // with the caller's RowScope.
        with(DeleteButtonContent) { scope.invoke() }
    }
}
