/*
 * Streams a /ping command's replies, errors and trap message into a producer scope as ConsoleEvent
 * lines, then closes that scope. The companion holds a combine-latest helper. In it, one coroutine
 * per flow feeds an indexed channel, and a single loop folds queued updates into a latest-values
 * array. It calls the transform after each batch once every flow has emitted.
 */
package app.network2

import app.mikrotik.api.MikroTikService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/** Runs a /ping command and streams its output into [scope]. */
class PingCoroutine(
    private val scope: ProducerScope<ConsoleEvent>,
    private val address: String,
    private val count: Int,
    private val size: Int,
    private val service: MikroTikService,
    private val params: Map<String, String>,
    private val block: String,
    private val token: AtomicBoolean
) {
    suspend fun pingOnce() {
        var trap: String? = null
        val command = "/ping address=$address count=$count size=$size"
        scope.trySend(ConsoleEvent(line = ConsoleLine(command, ConsoleLineType.COMMAND)))
        service.api.streamCommand(
            command = "/ping",
            params = params,
            cancelWhen = block,
            cancelToken = token,
            onChunk = { chunk -> service.emitReply(scope, chunk) },
            onError = { error -> scope.trySend(ConsoleEvent(line = ConsoleLine(error, ConsoleLineType.ERROR))) },
            onTerminal = { message -> trap = message }
        )
        // Read only after streamCommand returns, so it holds the last message passed to
        // onTerminal. Copying it to a local lets the null check smart-cast, which a
        // lambda-captured var does not allow.
        val message = trap
        if (message != null) {
            scope.channel.trySend(
                ConsoleEvent(line = ConsoleLine("trap: $message", ConsoleLineType.ERROR), error = message)
            )
        }
        // Closing the producer completes the consuming flow, so later trySend calls on this scope
        // fail.
        scope.close()
    }

    companion object {
        /** Marks a slot whose flow has not emitted yet. */
        private val UNSET = Any()

        /**
         * Collects all [flows] concurrently and, once every flow has emitted,
         * passes the latest values to [transform] after each batch of updates.
         */
        suspend fun <R> combineLatestInto(
            scope: CoroutineScope,
            flows: Array<out Flow<Any?>>,
            arrayFactory: () -> Array<Any?>?,
            transform: suspend FlowCollector<R>.(Array<Any?>) -> Unit,
            collector: FlowCollector<R>
        ) {
            val size = flows.size
            // With no flows it returns at once, and the collector never receives a value.
            if (size == 0) return
            val latest = arrayOfNulls<Any?>(size)
            // UNSET rather than null marks empty slots, because a flow may emit null as a real
            // value.
            latest.fill(UNSET)
            val channel = Channel<IndexedValue<Any?>>(size)
            // Counts live collectors. The finally block lets the last one to finish, fail or be
            // cancelled close the channel. That makes receiveCatching fail and ends the loop
            // below.
            val pending = AtomicInteger(size)
            for (index in 0 until size) {
                scope.launch {
                    try {
                        flows[index].collect { value -> channel.send(IndexedValue(index, value)) }
                    } finally {
                        if (pending.decrementAndGet() == 0) channel.close()
                    }
                }
            }
            var remaining = size
            // Each slot records the batch number in which it last changed, and epoch advances once
            // per outer pass.
            val lastEpoch = ByteArray(size)
            var epoch: Byte = 0
            while (true) {
                epoch++
                var element = channel.receiveCatching().getOrNull() ?: break
                // Drain queued updates, but stop once a flow emits twice in the same batch.
                while (true) {
                    val index = element.index
                    val previous = latest[index]
                    // The value is stored before the duplicate check. So when a flow emits twice
                    // in one batch, its newer value replaces the older and the batch ends.
                    // Example: flows A and B with A=1 then B=2 queued. The first pass stores A
                    // (remaining 1), drains B (remaining 0), finds the channel empty and calls
                    // transform with [1, 2].
                    latest[index] = element.value
                    if (previous === UNSET) remaining--
                    if (lastEpoch[index] == epoch) break
                    lastEpoch[index] = epoch
                    element = channel.tryReceive().getOrNull() ?: break
                }
                if (remaining == 0) {
                    // A null factory hands transform the live latest array, which later updates
                    // overwrite. A non-null factory gets a copy, and copyInto throws if that array
                    // is shorter than flows.
                    val results = arrayFactory()
                    if (results == null) {
                        collector.transform(latest)
                    } else {
                        latest.copyInto(results)
                        collector.transform(results)
                    }
                }
            }
        }
    }
}
