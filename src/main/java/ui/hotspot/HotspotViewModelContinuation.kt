/*
 * Holds the saved locals and resume point of HotspotViewModel.runBulkOperation while it is
 * suspended; resuming records the result and calls that method again with this object.
 */
package ui.hotspot

import java.util.Iterator
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state for HotspotViewModel.runBulkOperation.
class HotspotViewModelContinuation(
    val hotspotViewModel: HotspotViewModel,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {

    var viewModel: HotspotViewModel? = null
    var action: ((Any?) -> Unit)? = null
    var updater: ((Any?, Any?) -> Unit)? = null
    var flagA: kotlin.jvm.internal.d0? = null
    var flagB: kotlin.jvm.internal.d0? = null
    var flagC: kotlin.jvm.internal.d0? = null
    var iterator: Iterator<*>? = null

    var result: Any? = null
    var labelBits: Int = 0

    /**
     * Sets the top bit of labelBits, keeping its lower bits, before runBulkOperation is entered
     * again with this continuation.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        labelBits = labelBits or Int.MIN_VALUE
        return hotspotViewModel.runBulkOperation(null, null, null, this)
    }
}
