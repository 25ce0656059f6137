/*
 * Feeds each StreamUpdate from a running network tool into the view model: a text line goes to the
 * log, a result item goes into the list in the shared state that matches the kind, and an error
 * message replaces the state's error. Each state write reads the current value, builds a modified
 * copy and retries with compareAndSet until no other writer has changed the value in between, so
 * updates from other sources are not overwritten.
 */
package ui.networktools

import app.network2.BandwidthTestResult
import app.network2.PingResult
import app.network2.StreamUpdate
import app.network2.TracerouteHop
import kotlinx.coroutines.flow.FlowCollector

// Collects stream updates: 0 = bandwidth test, 1 = ping, otherwise traceroute.
class StateCollector(kind: Int, viewModel: NetworkToolsViewModel2) : FlowCollector<Any?> {
    val kind = kind
    val viewModel = viewModel

    /**
     * Each branch casts p1 to StreamUpdate and its item to the kind's result type, so a mismatched
     * kind and stream fails with ClassCastException.
     */
    override suspend fun emit(p1: Any?) {
    when (kind) { 0 -> {
            val u = p1 as StreamUpdate
            u.line?.let { viewModel.addLog(it) }
            if (u.item != null) {
                val item = u.item as BandwidthTestResult
                while (true) {
                    val st = viewModel.state.value
                    // takeLast(240) keeps only the newest 240 bandwidth samples: with 240 already
                    // stored, adding one drops the oldest.
                    if (viewModel.state.compareAndSet(st, st.copy(bandwidthResults = (st.bandwidthResults + item).takeLast(240)))) break
                }
            }
            // A null error leaves any earlier error in place; this collector only sets the error
            // and never clears it.
            u.error?.let { msg ->
                while (true) {
                    val st = viewModel.state.value
                    if (viewModel.state.compareAndSet(st, st.copy(error = msg))) break
                }
            }
        } 1 -> {
            val u = p1 as StreamUpdate
            u.line?.let { viewModel.addLog(it) }
            if (u.item != null) {
                val item = u.item as PingResult
                while (true) {
                    val st = viewModel.state.value
                    // Ping history is capped at the newest 200 results.
                    if (viewModel.state.compareAndSet(st, st.copy(pingResults = (st.pingResults + item).takeLast(200)))) break
                }
            }
            u.error?.let { msg ->
                while (true) {
                    val st = viewModel.state.value
                    if (viewModel.state.compareAndSet(st, st.copy(error = msg))) break
                }
            }
        }
else -> {
            val u = p1 as StreamUpdate
            u.line?.let { viewModel.addLog(it) }
            if (u.item != null) {
                val item = u.item as TracerouteHop
                while (true) {
                    val st = viewModel.state.value
                    val list = st.tracerouteResults
                    // A hop is identified by hop number and address together, so a repeated report
                    // of the same pair replaces the entry in place and keeps its position; the
                    // same hop from a new address is appended as a separate entry.
                    val idx = list.indexOfFirst { it.hop == item.hop && it.address == item.address }
                    val updated = if (idx >= 0) {
                        // Replacing an entry keeps the list length the same, so only the append
                        // branch needs the 200-item trim.
                        list.toMutableList().also { it[idx] = item }
                    } else {
                        (list + item).takeLast(200)
                    }
                    if (viewModel.state.compareAndSet(st, st.copy(tracerouteResults = updated))) break
                }
            }
            u.error?.let { msg ->
                while (true) {
                    val st = viewModel.state.value
                    if (viewModel.state.compareAndSet(st, st.copy(error = msg))) break
                }
            }
        }
    }
}
}
