/*
 * Packs several cleanups into one DisposableEffectResult, chosen by an int.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * What a screen's DisposableEffect hands back; [kind] picks the cleanup. Kinds 5, 6 and 9 take the
 * observer [second] off the lifecycle of the owner [first]; kind 8 calls the latest callback held
 * by the State [first] with [second].
 */
class DisposableHandle(private val kind: Int, private val first: Any?, private val second: Any?) : DisposableEffectResult {
    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        when (kind) {
            // Every kind but 8 takes the lifecycle branch, so first must be a LifecycleOwner and
            // second a LifecycleObserver; for kind 8 the callback is read from the State when
            // dispose runs, not when the handle was made.
            8 -> ((first as State<*>).value as (Any?) -> Any?).invoke(second)
            else -> (first as LifecycleOwner).lifecycle.removeObserver(second as LifecycleObserver)
        }
    }
}
