/*
 * Ticks once a second for at most seconds + 5 rounds, sending a copy of the result values each
 * time. It returns early once stopped is set; otherwise it sets stopped itself at the end.
 */
package app.scan

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay

/**
 * Sends a snapshot of the results found so far once a second while an IP scan streams, for the
 * scan's duration in seconds. When the duration has passed (plus a few seconds for the router to
 * end the scan itself), the stop flag is set so that a scan the router does not end is cancelled.
 */
suspend fun <V> publishScanProgress(
    seconds: Int,
    channel: SendChannel<List<V>>,
    results: ConcurrentHashMap<String, V>,
    stopped: AtomicBoolean,
) {
    repeat(seconds + 5) {
        if (stopped.get()) return
        delay(1000L)
        // trySend never suspends, so a full or closed channel simply drops that snapshot.
        channel.trySend(results.values.toList())
    }
    stopped.set(true)
}
