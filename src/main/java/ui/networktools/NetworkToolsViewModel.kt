/*
 * Runs a series of pings, either with the phone's ping command or the router's /ping, one packet
 * per round, and keeps the form and results in one StateFlow. The setters clean and store the form
 * text. start validates that text, stops any earlier run, clears the output and launches pingLoop,
 * which records each reply or timeout and then waits out the interval. The job sits in pingJob for
 * stop and stopPing to cancel.
 */
package ui.networktools

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.MikroTikService
import com.galnemex.mikrotik.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.accesspoints.ClipboardUtils

/**
 * The ping screen: pings a target from this phone (the system ping) or from the router (/ping),
 * one packet at a time, and keeps the counters and output lines in [uiState].
 */
class NetworkToolsViewModel(
    private val context: Context,
    private val repo: MikroTikService
) : ViewModel() {

    /**
     * The form is kept as raw text and parsed only in start; the defaults are 4 packets of 56
     * bytes every 1 second.
     */
    val uiState = MutableStateFlow(
        NetworkToolState(
            source = ToolSource.PHONE, target = "", count = "4", size = "56", interval = "1",
            continuous = false, fontSize = 12, running = false, lines = emptyList(),
            sent = 0, received = 0, minMs = null, maxMs = null, totalMs = 0.0, error = null
        )
    )

    /** The running ping, cancelled by [stop]. */
    var pingJob: Job? = null

    fun setSource(source: ToolSource) { uiState.update { it.copy(source = source) } }
    fun setTarget(target: String) { uiState.update { it.copy(target = target, error = null) } }
    fun onHostChange(text: String) = setTarget(text)
    fun setContinuous(continuous: Boolean) { uiState.update { it.copy(continuous = continuous) } }
    /**
     * Keeps at most three digits, so typing 1a23x4 stores 123; the range is checked later, in
     * start.
     */
    fun setCount(text: String) { uiState.update { it.copy(count = text.filter { c -> c.isDigit() }.take(3), error = null) } }
    fun setSize(text: String) { uiState.update { it.copy(size = text.filter { c -> c.isDigit() }.take(5), error = null) } }
    /**
     * Several dots can pass here; text like 1.2.3 then fails to parse, and start uses 1 second
     * instead.
     */
    fun setInterval(text: String) { uiState.update { it.copy(interval = text.filter { c -> c.isDigit() || c == '.' }, error = null) } }

    fun clearOutput() {
        uiState.update { it.copy(lines = emptyList(), sent = 0, received = 0, minMs = null, maxMs = null, totalMs = 0.0, error = null) }
    }

    /**
     * Checks the form and starts a run; only the first failing check is reported, in order: host,
     * packet size (28..1472), then count (1..100, not needed in continuous mode).
     */
    fun start() {
        val current = uiState.value
        val host = current.target.trim()
        val size = current.size.toIntOrNull()
        val count = current.count.toIntOrNull()
        val interval = current.interval.toDoubleOrNull() ?: 1.0
        // A host fails if it is over 253 characters, starts with a hyphen, or holds anything but
        // letters, digits, colon, dot, percent, underscore and hyphen, so spaces and slashes are
        // rejected. The count is not checked in continuous mode.
        val error = if (host.isBlank()) {
            "أدخل عنوان IP أو اسم نطاق أولاً"
        } else if (host.length > 253 || host.startsWith('-') || !Regex("[A-Za-z0-9:.%_-]+").matches(host)) {
            "العنوان غير صالح؛ أدخل IP أو اسم نطاق دون مسافات أو رابط ويب"
        } else if (size == null || size !in 28..1472) {
            "حجم الحزمة يجب أن يكون بين 28 و1472 بايت"
        } else if (!current.continuous && (count == null || count !in 1..100)) {
            "عدد المحاولات يجب أن يكون بين 1 و100"
        } else {
            null
        }
        if (error != null) {
            // A failed check only sets error and returns, so a run already going keeps running.
            uiState.update { it.copy(error = error) }
            return
        }
        // The earlier run is cancelled before the counters it writes are reset.
        stop()
        clearOutput()
        uiState.update { it.copy(running = true) }
        val limit = if (current.continuous) null else count
        pingJob = viewModelScope.launch {
            try {
                // size!! holds because the size check passed. A null limit runs until stopped. The
                // interval is floored at 0.2 s, so 0.5 gives 500 ms and 0.1 gives 200 ms.
                pingLoop(host, size!!, limit, (interval.coerceAtLeast(0.2) * 1000).toLong(), current.source)
            } catch (e: CancellationException) {
                // Rethrown so that a cancel from stop ends the coroutine quietly instead of
                // turning into an error message.
                throw e
            } catch (e: Throwable) {
                uiState.update { it.copy(error = e.message ?: context.getString(R.string.error_generic)) }
            } finally {
                // Only the run still held in pingJob, or one whose pingJob stop already cleared,
                // resets running. A run cancelled by a newer start finishes later and must not
                // mark the new run as stopped.
                if (pingJob == null || pingJob === coroutineContext[Job]) uiState.update { it.copy(running = false) }
            }
        }
    }

    fun stop() {
        // cancel only requests cancellation; the job's finally block may run after this method
        // returns.
        pingJob?.cancel()
        pingJob = null
        uiState.update { it.copy(running = false) }
    }

    /** Stops a run; with [addLine] the output notes that it was interrupted. */
    fun stopPing(addLine: Boolean) {
        // The note is added only while pingJob holds a job.
        if (addLine && pingJob != null) addLine("interrupted")
        stop()
    }

    private suspend fun pingLoop(address: String, size: Int, limit: Int?, intervalMs: Long, source: ToolSource) {
        var index = 0
        while (limit == null || index < limit) {
            if (!viewModelScope.isActive) break
            val started = System.currentTimeMillis()
            val timeMs = if (source == ToolSource.PHONE) phonePing(address, size) else routerPing(address, size)
            index++
            record(index, address, size, timeMs)
            val rest = intervalMs - (System.currentTimeMillis() - started)
            // Each round is timed from before its packet. There is no wait after the last packet,
            // or when the packet used up the whole interval: at 1000 ms, a 300 ms ping waits 700
            // ms and a 1500 ms ping waits none.
            if ((limit == null || index < limit) && rest > 0) delay(rest)
        }
    }

    private fun record(seq: Int, address: String, size: Int, timeMs: Double?) {
        uiState.update { s ->
            val line = if (timeMs != null) "seq=$seq $address size=$size time=${formatLatency(timeMs)}" else "seq=$seq $address timeout"
            // Only the newest 500 lines are kept. A timeout counts as sent but adds nothing to
            // received or totalMs, and the first reply sets both min and max. For seq 3 at 12.34
            // ms the line ends size=56 time=12.3 ms.
            s.copy(
                lines = (s.lines + line).takeLast(500),
                sent = s.sent + 1,
                received = s.received + if (timeMs != null) 1 else 0,
                minMs = if (timeMs == null) s.minMs else minOf(s.minMs ?: timeMs, timeMs),
                maxMs = if (timeMs == null) s.maxMs else maxOf(s.maxMs ?: timeMs, timeMs),
                totalMs = s.totalMs + (timeMs ?: 0.0)
            )
        }
    }

    private fun addLine(text: String) { uiState.update { it.copy(lines = (it.lines + text).takeLast(500)) } }

    /** One packet through the system ping; null when no reply came. */
    private suspend fun phonePing(address: String, size: Int): Double? = withContext(Dispatchers.IO) {
        // -c 1 sends one packet, -W 2 waits up to 2 seconds for the reply, and -s sets the payload
        // size.
        val process = ProcessBuilder("ping", "-c", "1", "-W", "2", "-s", size.toString(), address)
            .redirectErrorStream(true).start()
        try {
            // readText returns once ping closes its output. Error text is merged into that output;
            // if it holds no time, the round counts as a timeout.
            val text = process.inputStream.bufferedReader().readText()
            process.waitFor()
            parsePingTime(text)
        } finally {
            // destroy runs even when reading throws.
            process.destroy()
        }
    }

    /** One packet through the router's /ping; null when it timed out. */
    private suspend fun routerPing(address: String, size: Int): Double? = withContext(Dispatchers.IO) {
        var time: Double? = null
        // Every row is read. Each row with a time and a blank status overwrites time, so the last
        // reply wins, and no such row gives null.
        repo.ping(address, 1, size).collect { row ->
            val t = row["time"]
            if (t != null && row["status"].isNullOrBlank()) time = parseRouterTime(t)
        }
        time
    }

    fun export(kind: ExportKind, chartKind: String?) {
        val s = uiState.value
        val csv = buildString {
            append("line\n")
            s.lines.forEach { append(ClipboardUtils.toClipboardText(it)).append('\n') }
        }
        // The share title is the ping title plus the kind in lower case, for example router_ping.
        ClipboardUtils.shareText(context, context.getString(R.string.ping_title) + " " + kind.name.lowercase(), csv)
    }

    fun report(kind: ExportKind, chartKind: String?, includePing: Boolean, includeTrace: Boolean) {
        val s = uiState.value
        val text = buildString {
            append(context.getString(R.string.ping_title)).append(": ").append(s.target).append('\n')
            if (includePing) {
                append(context.getString(R.string.ping_received)).append(": ").append(s.received).append('/').append(s.sent).append('\n')
                append(context.getString(R.string.ping_min)).append(": ").append(formatLatency(s.minMs)).append('\n')
                // The average divides by received only, so timeouts do not lower it; with no
                // replies it shows a dash.
                append(context.getString(R.string.ping_average)).append(": ")
                    .append(formatLatency(if (s.received == 0) null else s.totalMs / s.received)).append('\n')
                append(context.getString(R.string.ping_max)).append(": ").append(formatLatency(s.maxMs)).append('\n')
                append(s.output)
            }
        }
        ClipboardUtils.shareText(context, context.getString(R.string.ping_title) + " " + kind.name.lowercase(), text)
    }

    override fun onCleared() { stop() }

    companion object {
        /** The time of a system ping reply ("time=12.3 ms"), or null when none. */
        @JvmStatic
        fun parsePingTime(text: String): Double? =
            Regex("time[=<]([0-9.]+) ?ms").find(text)?.groupValues?.get(1)?.toDoubleOrNull()

        /** A RouterOS duration as milliseconds: "12ms", "12ms345us", "1s20ms" or "850us". */
        @JvmStatic
        fun parseRouterTime(text: String): Double? {
            // Each number-and-unit pair is turned into milliseconds and the results are summed:
            // 1s20ms gives 1020, 12ms345us gives 12.345 and 850us gives 0.85. Text with no pair
            // gives null.
            val parts = Regex("([0-9.]+)(ms|us|s)").findAll(text).toList()
            if (parts.isEmpty()) return null
            return parts.sumOf { m ->
                val v = m.groupValues[1].toDoubleOrNull() ?: 0.0
                // A number that won't parse, such as 1.2.3, counts as 0 instead of failing the
                // whole value.
                when (m.groupValues[2]) { "s" -> v * 1000.0; "us" -> v / 1000.0; else -> v }
            }
        }
    }
}

/** A latency for display: "12.3 ms", or a dash when there is none. */
fun formatLatency(ms: Double?): String = if (ms == null) "—" else String.format(java.util.Locale.US, "%.1f ms", ms)
