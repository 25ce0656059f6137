/*
 * Turns a single RouterOS reply into an event on a producer channel, using a fixed integer code
 * chosen at construction. Code 0 treats the reply as error text and closes the channel with it.
 * Code 1 builds a bandwidth result and a terminal line, and code 3 does the same for ping replies.
 * Codes 2, 4 and any other value emit the same "done" success line. Sending uses trySend, which
 * does not suspend, and its result is not checked.
 */
package app.network2

import app.mikrotik.api.MikroTikService
import java.util.Locale
import kotlinx.coroutines.channels.ProducerScope

// Forwards RouterOS tool replies to the sink; kind selects the tool whose replies are handled.
@Suppress("UNCHECKED_CAST")
class RouterOsResultHandler(
    private val sink: ProducerScope<*>,
    private val kind: Int
) : (Any?) -> Unit {
    constructor(service: MikroTikService, sink: ProducerScope<*>, kind: Int) : this(sink, kind)

    override fun invoke(result: Any?) {
        // Each branch casts result to its own expected shape, and a mismatch throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val output = result as String
                // Blank or whitespace-only output is replaced by a fixed failure message.
                val message = if (!output.isBlank()) output else "RouterOS IP Scan failed"
                // Closing with a cause ends the stream, and collectors receive this exception.
                sink.close(IllegalStateException(message))
            }

            1 -> {
                val snapshot = result as Map<String, String?>
                val status = UserManagerClient.firstNonBlank(snapshot["status"])
                // Totals are parsed from the total, plain and 10-second average fields, while
                // current rates come from the current fields.
                val totalTx = MikroTikService.parseBitrate(snapshot["tx-total-average"], snapshot["tx-average"], snapshot["tx-10-second-average"])
                val totalRx = MikroTikService.parseBitrate(snapshot["rx-total-average"], snapshot["rx-average"], snapshot["rx-10-second-average"])
                val currentTx = MikroTikService.parseBitrate(snapshot["tx-current"], snapshot["tx-current-bps"])
                val currentRx = MikroTikService.parseBitrate(snapshot["rx-current"], snapshot["rx-current-bps"])
                val duration = UserManagerClient.firstNonBlank(snapshot["duration"])
                val direction = UserManagerClient.firstNonBlank(snapshot["direction"])
                val item = BandwidthTestResult(status, totalTx, totalRx, currentTx, currentRx, duration, direction, snapshot)
                val safeDuration = duration ?: "--"
                // The display prefers the current rate and uses the total only when the current
                // rate is null.
                val txText = MikroTikService.formatBitrate(currentTx ?: totalTx)
                val rxText = MikroTikService.formatBitrate(currentRx ?: totalRx)
                val statusText = if (status != null) "status=$status" else ""
                // Blank parts are dropped, so with no status and no duration the text is
                // "time=--", tx and rx joined by two spaces, with no trailing separator.
                val message = listOf("time=$safeDuration", "tx=$txText", "rx=$rxText", statusText).filterNot { it.isBlank() }.joinToString("  ")
                // Locale.US keeps the lowercase matching independent of the device locale.
                val lowerStatus = (status ?: "").lowercase(Locale.US)
                (sink as ProducerScope<Any?>).trySend(
                    StreamUpdate(
                        item = item,
                        line = TerminalLine(
                            message,
                            if (lowerStatus.contains("error") || lowerStatus.contains("failed")) TerminalLevel.ERROR
                            else if (lowerStatus.contains("done") || lowerStatus.contains("finished")) TerminalLevel.SUCCESS
                            else TerminalLevel.DATA
                        )
                    )
                )
            }

            // This branch ignores result.
            2 -> {
                (sink as ProducerScope<Any?>).trySend(
                    StreamUpdate(
                        line = TerminalLine("done", TerminalLevel.SUCCESS)
                    )
                )
            }

            3 -> {
                val reply = result as Map<String, String?>
                // A missing or non-numeric seq becomes null and is shown as "?".
                val sequence = reply["seq"]?.toIntOrNull()
                val host = UserManagerClient.firstNonBlank(reply["host"], reply["address"])
                // size falls back to packet-size only when size is missing or not an integer.
                val size = reply["size"]?.toIntOrNull() ?: reply["packet-size"]?.toIntOrNull()
                val ttl = reply["ttl"]?.toIntOrNull()
                val time = UserManagerClient.firstNonBlank(reply["time"], reply["avg-rtt"])
                val status = UserManagerClient.firstNonBlank(reply["status"], reply["packet-loss"])
                val item = PingResult(sequence, host, size, ttl, time, status, reply)
                val seqText = sequence?.toString() ?: "?"
                val hostText = host ?: "-"
                val sizeText = size?.let { "$it bytes" } ?: "size=?"
                val ttlText = ttl?.let { "ttl=$it" } ?: "ttl=?"
                // Time is preferred, then status, and "timeout" is shown when both are null.
                val timeText = time?.let { "time=$it" } ?: status?.let { "status=$it" } ?: "timeout"
                val lowerStatus = (status ?: "").lowercase(Locale.US)
                // Any time value yields DATA even if the status says lost. With no time and a
                // status of "timeout", the level is WARNING and the text ends "status=timeout".
                val level = when {
                    time != null -> TerminalLevel.DATA
                    lowerStatus.contains("timeout") || lowerStatus.contains("lost") -> TerminalLevel.WARNING
                    !lowerStatus.isBlank() -> TerminalLevel.INFO
                    else -> TerminalLevel.DATA
                }
                (sink as ProducerScope<Any?>).trySend(
                    StreamUpdate(
                        item = item,
                        line = TerminalLine("seq=$seqText host=$hostText $sizeText $ttlText $timeText", level)
                    )
                )
            }

            4 -> {
                (sink as ProducerScope<Any?>).trySend(
                    StreamUpdate(
                        line = TerminalLine("done", TerminalLevel.SUCCESS)
                    )
                )
            }

            else -> {
                (sink as ProducerScope<Any?>).trySend(
                    StreamUpdate(
                        line = TerminalLine("done", TerminalLevel.SUCCESS)
                    )
                )
            }
        }
    }
}
