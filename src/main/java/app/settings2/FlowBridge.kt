package app.settings2

import app.backup.OemAwareBackupKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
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
        // The extra integer handed to ExtraSettingsState differs per kind: 10 for SCOPED here, 18
        // for ACCESS_POINTS.
        SCOPED -> (delegate as ProfileConnectionKt).collect(ExtraSettingsState(collector, 10))
        // ROUTER_INFO emits the delegate itself as a single value and then completes.
        ROUTER_INFO -> collector.emit(delegate)
        HOT_SPOT -> flow(delegate as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
        ACCESS_POINTS -> (delegate as AccessPointsScreenKt).collect(ExtraSettingsState(collector, 18))
        else -> coroutineScope {
            (OemAwareBackupKt(
                delegate as y8.m_2,
                collector,
                null,
                16,
            ) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }

    /**
     * Kind codes 0 to 3 pick the collect branch; any other value takes the coroutineScope
     * fallback.
     */
    private companion object {
        const val HOT_SPOT = 3
        const val ROUTER_INFO = 2
        const val ACCESS_POINTS = 1
        const val SCOPED = 0
    }
}
