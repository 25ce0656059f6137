package app.settings2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Bridges a suspend function or lambda into a [Flow].
 */
class FlowBridge(private val delegate: Any?, private val kind: Int) : Flow<Any?> {
    /**
     * Lambda callers get the HOT_SPOT kind, so collecting runs the lambda through flow() and every
     * collector gets a fresh run.
     */
    constructor(delegate: suspend FlowCollector<Any?>.() -> Unit) :
        this(delegate, HOT_SPOT)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) = when (kind) {
        // ROUTER_INFO emits the delegate itself as a single value and then completes.
        ROUTER_INFO -> collector.emit(delegate)
        HOT_SPOT -> flow(delegate as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
        // No caller builds the SCOPED, ACCESS_POINTS or other kinds.
        else -> throw IllegalStateException("Unsupported flow kind $kind")
    }

    /**
     * Kind codes 2 and 3 pick the collect branch; the callers build no other kind.
     */
    private companion object {
        const val HOT_SPOT = 3
        const val ROUTER_INFO = 2
        const val ACCESS_POINTS = 1
        const val SCOPED = 0
    }
}
