/*
 * Finds the navigation event dispatcher owner for the current composition: an owner provided
 * through LocalNavigationDispatcherOwner is used first, and otherwise the search climbs the view
 * tree from LocalView.
 */
package app.navigation2

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.navigationevent.NavigationEventDispatcherOwner
import com.galnemex.mikrotik.R
import util.MapUtils

/**
 * The default is null, so without a provider the lookup falls back to the view tree.
 */
val LocalNavigationDispatcherOwner: ProvidableCompositionLocal<NavigationEventDispatcherOwner?> =
    compositionLocalOf { null }

@Composable
fun currentNavigationEventDispatcherOwner(): NavigationEventDispatcherOwner? {
    val fromCompositionLocal = LocalNavigationDispatcherOwner.current
    if (fromCompositionLocal != null) {
        return fromCompositionLocal
    }
    var view: View? = LocalView.current
    var dispatcherOwner: NavigationEventDispatcherOwner? = null
    // Walk up the view tree until a view tagged with an owner is found.
    while (view != null) {
        // A tag that is missing or of another type counts as no owner, and the search moves on to
        // the parent.
        dispatcherOwner = view.getTag(R.id.view_tree_navigation_event_dispatcher_owner) as? NavigationEventDispatcherOwner
        if (dispatcherOwner == null) {
            val parent = MapUtils.parentOf(view)
            // A parent that is not a View ends the walk, and the function returns null.
            view = (parent as? View)
        } else {
            break
        }
    }
    return dispatcherOwner
}
