package app.dashboard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry

/**
 * One function object with three behaviours, chosen by kind. The fields are cast in a different
 * way for each kind, so subject and payload must match the kind given.
 */
private class DashboardLambda : (Any?) -> Any {
    private val kind: Int
    private val subject: Any?
    private val flag: Boolean
    private val payload: Any?

    constructor(subject: Any?, flag: Boolean, payload: Any?, kind: Int) {
        this.kind = kind
        this.subject = subject
        this.flag = flag
        this.payload = payload
    }

    /**
     * Always builds kind 2: subject is the list and payload is the Boolean state.
     */
    constructor(flag: Boolean, list: List<*>, state: MutableState<Boolean>) {
        this.kind = 2
        this.flag = flag
        this.subject = list
        this.payload = state
    }

    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val list = subject as ArrayList<*>
                val callback = payload as Function1<*, *>
                val scope = arg as LazyListScope
                // Kind 0 fills a LazyListScope with one row per element of subject, passing flag
                // and the callback to each row.
                scope.items(list.size, null, ListContentType(list, 0), ListItemRow(list, flag, callback))
                return Unit
            }
            1 -> {
                val entry = subject as NavBackStackEntry
                val entries = payload as List<*>
                val scope = arg as DisposableEffectScope
                // Kind 1 observes the entry's lifecycle while the effect is active. The observer
                // is removed in onDispose, so it never outlives the effect.
                val observer = EntryLifecycleObserver(flag, entries, entry)
                entry.lifecycle.addObserver(observer)
                return scope.onDispose { entry.lifecycle.removeObserver(observer) }
            }
            else -> {
                val list = subject as List<*>
                @Suppress("UNCHECKED_CAST")
                val state = payload as MutableState<Boolean>
                val value = arg as Boolean
                // Only propagate the change while enabled and there is something to act on.
                if (flag && list.isNotEmpty()) {
                    state.value = value
                }
                return Unit
            }
        }
    }
}
