/*
 * A Flow that wraps upstream k, choosing through j how each collector is wrapped. For j 0 to 3 the
 * collector goes inside a p_2 with the same index, and l supplies that branch's table names or
 * store. For j 4, l runs as an onStart action. Any other j uses p_2's else branch with a
 * CustomerViewModel.
 */
package androidx.room

import app.ui.customers.CustomerViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onStart
import app.settings2.CloudCredentialStore
import app.settings2.PinnedRootsStore
import app.settings2.SelectedTemplateStore

class q_2(
    val k: Flow<Any?>,
    val l: Any?,
    val j: Int
) : Flow<Any?> {
    /**
     * Builds the onStart variant by fixing j at 4.
     */
    constructor(l: suspend (FlowCollector<Any?>) -> Unit, k: Flow<Any?>) : this(k, l, 4)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (j) {
            // A new p_2 is created for each collect call, so separate collections share no state.
            0 -> k.collect(p_2(0, collector, l as Array<String>))
            1 -> k.collect(p_2(1, collector, l as SelectedTemplateStore))
            2 -> k.collect(p_2(2, collector, l as CloudCredentialStore))
            3 -> k.collect(p_2(3, collector, l as PinnedRootsStore))
            4 -> {
                // Runs the start action on the collector, then collects upstream; an exception
                // in the start action skips collecting upstream.
                @Suppress("UNCHECKED_CAST")
                k.onStart(l as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
            }
            else -> k.collect(p_2(10, collector, l as CustomerViewModel))
        }
    }
}
