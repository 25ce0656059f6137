/*
 * One DisposableEffectResult type serves three effects: dispose() branches on kind and casts
 * owner, subject and extra to the types that branch needs, so a kind paired with other argument
 * types fails there with a ClassCastException.
 */
package app.dashboard

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import kotlin.jvm.internal.Ref
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

/** Dispose action shared by several effects; [kind] selects which cleanup runs. */
class DashboardEffectDisposer(
    val owner: Any,
    val subject: Any,
    val extra: Any,
    val kind: Int,
) : DisposableEffectResult {
    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        when (kind) {
            // The observer is removed before the screen is marked as left.
            0 -> {
                (owner as Lifecycle).removeObserver(subject as PowerSaverStateObserver)
                (extra as DashboardViewModel).setScreenResumed(false)
            }
            // Removes the lifecycle observer, then runs the pause-or-dispose result stored in the
            // ref if one was set; a null element skips that step.
            1 -> {
                (owner as LifecycleOwner).lifecycle.removeObserver(subject as LifecycleEventObserver)
                ((extra as Ref.ObjectRef<*>).element as LifecyclePauseOrDisposeEffectResult?)?.runPauseOrOnDisposeEffect()
            }
            else -> {
                // Any kind other than 0 or 1 lands here: the navigator is told the entry's
                // transition is done before the entry is removed from the list.
                val entry = subject as NavBackStackEntry
                (owner as ComposeNavigator).onTransitionComplete(entry)
                (extra as SnapshotStateList<NavBackStackEntry>).remove(entry)
            }
        }
    }
}
