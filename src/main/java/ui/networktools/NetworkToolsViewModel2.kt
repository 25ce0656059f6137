/*
 * Holds the state of a network-tools screen. The screen runs ping, traceroute and bandwidth tests
 * against a router through MikroTikService, turns each streamed reply row into a typed result and
 * a terminal log line, and loads neighbors and system info on request. Every change goes through
 * _uiState.update on one immutable UiState, which is exposed read-only as uiState and writable as
 * state. Each start method checks its address, saves it to a recent list kept in
 * SharedPreferences, cancels the previous streaming job and then launches a new one held in
 * currentJob. Failures pass through handleError, which turns an ApiException into a
 * session-expired flag and anything else into error text.
 */
package ui.networktools

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.mikrotik.api.MikroTikService
import app.network2.TerminalLevel
import app.network2.TerminalLine
import app.network2.PingResult
import app.network2.TracerouteHop
import app.network2.BandwidthTestResult
import androidx.navigation.NavController
import com.galnemex.mikrotik.data.model.MikroTikNeighbor
import com.galnemex.mikrotik.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NetworkToolsViewModel2(
    private val context: Context,
    internal val repo: MikroTikService
) : ViewModel() {

    /**
     * Tool settings are kept as raw strings because they back text fields. They are only parsed or
     * formatted when a tool starts.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            pingCount = "4", pingSize = "64",
            tracerouteTimeout = "2", bwTestProtocol = "tcp",
            bwTestDirection = "both", bwTestUser = "admin",
            bwTestDuration = "10"
        )
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    /** The writable state, for the stream collectors. */
    internal val state: MutableStateFlow<UiState> get() = _uiState

    private val prefs = context.getSharedPreferences("networktools_prefs", Context.MODE_PRIVATE)
    /**
     * Only ping, traceroute and bandwidth jobs are stored here. loadSystemInfo and loadNeighbors
     * launch untracked coroutines, so cancelRunning does not stop them.
     */
    private var currentJob: Job? = null

    init {
        // The recent list is stored as one "|"-joined string. Blank pieces are filtered out, so a
        // missing key yields an empty list rather than a list with one blank entry.
        val saved = prefs.getString("recent_addresses", "")?.split("|")?.filter { it.isNotBlank() } ?: emptyList()
        _uiState.update { it.copy(recentAddresses = saved) }
    }

    fun setHost(v: String) { _uiState.update { it.copy(targetAddress = v) } }
    fun setMessage(v: String) { _uiState.update { it.copy(toastMessage = v) } }
    /**
     * Despite its name, this only resets sessionExpired and leaves every result list as it is.
     */
    fun clearResult() { _uiState.update { it.copy(sessionExpired = false) } }

    // ── Ping ─────────────────────────────────────────────────────────────────
    fun startPing() {
        val host = _uiState.value.targetAddress.trim()
        // A blank host sets the error and returns before any save or cancel, so a job that is
        // already running keeps going.
        if (host.isBlank()) { _uiState.update { it.copy(error = context.getString(R.string.error_enter_ip_or_hostname)) }; return }
        saveRecentAddress(host)
        cancelRunning()

        // The finally block clears isLoading only if this job is still current or no job is
        // current. When a newer start has already replaced currentJob, the cancelled old job's
        // late finally must not switch the spinner off for the new one.
        currentJob = viewModelScope.launch {
            // Only the terminal and this tool's own result list are emptied, so results from other
            // tools survive.
            _uiState.update { it.copy(isLoading = true, selectedTool = TaskFilterMode.PING, terminalLines = emptyList(), error = null, pingResults = emptyList()) }
            try {
                // Unparseable input falls back to the defaults: "abc" gives 4 and an empty size
                // gives 64. A parseable "0" is passed through unchanged.
                val count = _uiState.value.pingCount.toIntOrNull() ?: 4
                val size  = _uiState.value.pingSize.toIntOrNull() ?: 64
                repo.ping(host, count, size).collect { row -> addPingRow(row) }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled job is not reported as an error
                // through handleError. The coroutine then ends normally.
                throw e
            } catch (e: Throwable) { handleError(e) } finally { if (currentJob == null || currentJob === coroutineContext[Job]) { currentJob = null; _uiState.update { it.copy(isLoading = false) } } }
        }
    }

    fun startTraceroute() {
        val host = _uiState.value.targetAddress.trim()
        if (host.isBlank()) { _uiState.update { it.copy(error = context.getString(R.string.error_enter_ip_or_hostname)) }; return }
        saveRecentAddress(host)
        cancelRunning()

        currentJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, selectedTool = TaskFilterMode.TRACEROUTE, terminalLines = emptyList(), error = null, tracerouteResults = emptyList()) }
            try {
                // The timeout text is passed without validation, with "s" appended: "2" becomes
                // "2s".
                repo.tracerouteFlow(host, "${_uiState.value.tracerouteTimeout}s")
                    .collect { row -> addTracerouteRow(row) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) { handleError(e) } finally { if (currentJob == null || currentJob === coroutineContext[Job]) { currentJob = null; _uiState.update { it.copy(isLoading = false) } } }
        }
    }

    // ── Bandwidth Test ───────────────────────────────────────────────────────
    fun startBandwidthTest() {
        val host = _uiState.value.bwTestAddress.trim()
        if (host.isBlank()) { _uiState.update { it.copy(error = context.getString(R.string.error_enter_target_router)) }; return }
        cancelRunning()
        saveRecentAddress(host)

        currentJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, selectedTool = TaskFilterMode.BANDWIDTH, terminalLines = emptyList(), error = null, bandwidthResults = emptyList()) }
            try {
                // The duration gets an "s" suffix the same way ("10" gives "10s"). The other
                // fields go through exactly as typed.
                repo.bandwidthTestFlow(
                    address   = host,
                    protocol  = _uiState.value.bwTestProtocol,
                    direction = _uiState.value.bwTestDirection,
                    user      = _uiState.value.bwTestUser,
                    password  = _uiState.value.bwTestPassword,
                    duration  = "${_uiState.value.bwTestDuration}s"
                ).collect { row ->
                    addBandwidthRow(row)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) { handleError(e) } finally { if (currentJob == null || currentJob === coroutineContext[Job]) { currentJob = null; _uiState.update { it.copy(isLoading = false) } } }
        }
    }

    /**
     * This does nothing when no job is tracked. It clears currentJob and isLoading at once instead
     * of waiting for the job's finally. That lets a start method launch its replacement
     * immediately afterwards.
     */
    fun cancelRunning(addInterruptedLog: Boolean = false) {
        val job = currentJob ?: return
        if (addInterruptedLog) {
            addLog(TerminalLine("interrupted", TerminalLevel.WARNING))
        }
        job.cancel()
        currentJob = null
        _uiState.update { it.copy(isLoading = false) }
    }

    fun loadSystemInfo() {
        viewModelScope.launch {
            // systemInfo is cleared first so that stale data is not shown while loading. Failures
            // here show a fixed message and bypass handleError, so an ApiException does not set
            // sessionExpired.
            _uiState.update { it.copy(isLoading = true, error = null, systemInfo = null) }
            runCatching {
                repo.getSystemResource()
            }.onSuccess { info ->
                _uiState.update { it.copy(isLoading = false, systemInfo = info) }
            }.onFailure { e ->
                if (e is CancellationException) throw e
                _uiState.update { it.copy(isLoading = false, error = context.getString(R.string.error_failed_to_load_system_info)) }
            }
        }
    }

    // ── Recent Addresses ─────────────────────────────────────────────────────
    private fun saveRecentAddress(address: String) {
        // This moves the address to the front without duplicates and keeps five. For example,
        // [a,b,c,d,e] plus c gives [c,a,b,d,e], and then adding f gives [f,c,a,b,d].
        val current = _uiState.value.recentAddresses.toMutableList()
        current.remove(address)
        current.add(0, address)
        val limited = current.take(5)
        
        // The list is persisted asynchronously with apply() and mirrored into state, so the UI
        // does not wait for the disk write.
        prefs.edit().putString("recent_addresses", limited.joinToString("|")).apply()
        _uiState.update { it.copy(recentAddresses = limited) }
    }

    // ── Terminal log helper ──────────────────────────────────────────────────
    internal fun addLog(line: TerminalLine) {
        // The log is capped at the newest 300 lines. Appending a 301st line drops the oldest.
        _uiState.update { old ->
            old.copy(
                terminalLines = (old.terminalLines + line).takeLast(300)
            )
        }
    }

    /**
     * The chosen order is stored as well as applied, so loadNeighbors sorts freshly fetched
     * neighbors the same way.
     */
    fun setSortOrder(order: NeighborSortOrder) {
        _uiState.update { old ->
            old.copy(
                neighbors = sortResults(old.neighbors, order),
                neighborSortCriteria = order
            )
        }
    }

    internal fun sortResults(list: List<MikroTikNeighbor>, order: NeighborSortOrder): List<MikroTikNeighbor> {
        return when (order) {
            // DEFAULT returns the list in whatever order it currently has.
            NeighborSortOrder.DEFAULT -> list
            // Addresses that are not valid IPv4 map to null. sortedBy places null keys before all
            // numbers, and the sort is stable, so ties keep their relative order.
            NeighborSortOrder.BY_IP -> list.sortedBy { ipToLong(it.ipAddress) }
            NeighborSortOrder.BY_MAC -> list.sortedBy { normalizeMac(it.macAddress) }
        }
    }

    // Dotted IPv4 address as a number; null when it is not four octets of 0..255
    private fun ipToLong(ip: String): Long? {
        val parts = ip.trim().split(".")
        if (parts.size != 4) return null
        // The return inside the map lambda leaves ipToLong itself, because map is inline. One
        // non-numeric octet therefore makes the whole result null.
        val octets = parts.map { it.toLongOrNull() ?: return null }
        if (octets.any { it < 0L || it >= 256L }) return null
        val base: Long = 256
        return octets[0] * base * base * base + octets[1] * base * base + octets[2] * base + octets[3]
    }

    // Lower-case hex digits only, separators removed
    private fun normalizeMac(mac: String): String =
        mac.lowercase().replace(Regex("[^0-9a-f]"), "")

    fun setPingCount(v: String) { _uiState.update { it.copy(pingCount = v) } }
    fun setPingSize(v: String) { _uiState.update { it.copy(pingSize = v) } }
    fun setTracerouteTimeout(v: String) { _uiState.update { it.copy(tracerouteTimeout = v) } }
    fun setBwTestAddress(v: String) { _uiState.update { it.copy(bwTestAddress = v) } }
    fun setBwTestUser(v: String) { _uiState.update { it.copy(bwTestUser = v) } }
    fun setBwTestPassword(v: String) { _uiState.update { it.copy(bwTestPassword = v) } }
    fun setBwTestDuration(v: String) { _uiState.update { it.copy(bwTestDuration = v) } }
    fun setBwTestProtocol(v: String) { _uiState.update { it.copy(bwTestProtocol = v) } }
    fun setBwTestDirection(v: String) { _uiState.update { it.copy(bwTestDirection = v) } }
    fun selectTool(tool: TaskFilterMode) { _uiState.update { it.copy(selectedTool = tool) } }
    fun clearError() { _uiState.update { it.copy(error = null) } }
    fun clearToastMessage() { _uiState.update { it.copy(toastMessage = null) } }
    fun updateNeighborSearchQuery(v: String) { _uiState.update { it.copy(neighborSearchQuery = v) } }

    /** Closes the expired-session dialog and goes back to the router login. */
    fun dismissSessionExpiredDialog(navController: NavController) {
        // The flag is cleared before navigating so that the dialog does not reappear when the
        // screen's state is collected again.
        _uiState.update { it.copy(sessionExpired = false) }
        navController.navigate("login")
    }

    /**
     * Success clears isLoading and stores the neighbors already sorted by the current criteria.
     * Failures clear isLoading through handleError.
     */
    fun loadNeighbors() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, selectedTool = TaskFilterMode.NEIGHBORS, error = null) }
            try {
                val neighbors = repo.getNeighbors()
                _uiState.update { it.copy(isLoading = false, neighbors = sortResults(neighbors, it.neighborSortCriteria)) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) { handleError(e) }
        }
    }

    // One reply row as terminal text: its fields as key=value, leaving out the API's own ".id".
    private fun rowText(row: Map<String, String>): String =
        row.entries.filter { !it.key.startsWith(".") }.joinToString(" ") { "${it.key}=${it.value}" }

    private fun addPingRow(row: Map<String, String>) {
        // A missing or non-numeric seq, size or ttl becomes null, and the full raw row is kept
        // alongside the parsed fields. Any non-blank status marks the log line as WARNING instead
        // of DATA.
        val result = PingResult(row["seq"]?.toIntOrNull(), row["host"], row["size"]?.toIntOrNull(), row["ttl"]?.toIntOrNull(), row["time"], row["status"], row)
        _uiState.update { it.copy(pingResults = it.pingResults + result) }
        addLog(TerminalLine(rowText(row), if (row["status"].isNullOrBlank()) TerminalLevel.DATA else TerminalLevel.WARNING))
    }

    private fun addTracerouteRow(row: Map<String, String>) {
        val hops = _uiState.value.tracerouteResults
        // Hop numbers come from arrival order (the first row is hop 1), not from any field in the
        // row. Reading tracerouteResults outside update works only because rows arrive one at a
        // time in a single collecting coroutine.
        val hop = TracerouteHop(hops.size + 1, row["address"], row["loss"], row["sent"]?.toIntOrNull(), row["last"], row["avg"], row["best"], row["worst"], row["status"], row)
        _uiState.update { it.copy(tracerouteResults = it.tracerouteResults + hop) }
        addLog(TerminalLine(rowText(row), TerminalLevel.DATA))
    }

    private fun addBandwidthRow(row: Map<String, String>) {
        // All four rates go through MikroTikService.parseBitrate. The status, duration and
        // direction stay as the raw strings from the row.
        val result = BandwidthTestResult(
            row["status"],
            MikroTikService.parseBitrate(row["tx-total-average"]),
            MikroTikService.parseBitrate(row["rx-total-average"]),
            MikroTikService.parseBitrate(row["tx-current"]),
            MikroTikService.parseBitrate(row["rx-current"]),
            row["duration"],
            row["direction"],
            row,
        )
        _uiState.update { it.copy(bandwidthResults = it.bandwidthResults + result) }
        addLog(TerminalLine(rowText(row), TerminalLevel.DATA))
    }

    fun clearRecentAddresses() {
        // This removes the stored key as well as emptying the in-memory list, so the list is still
        // empty after a restart.
        prefs.edit().remove("recent_addresses").apply()
        _uiState.update { it.copy(recentAddresses = emptyList()) }
    }

    internal fun handleError(e: Throwable) {
        // Any ApiException is treated as an expired session and shows the dialog instead of an
        // error text. Both branches clear isLoading, because loadNeighbors has no finally block of
        // its own.
        if (e is ApiException)
            _uiState.update { it.copy(isLoading = false, sessionExpired = true) }
        else
            _uiState.update { it.copy(isLoading = false, error = e.message ?: context.getString(R.string.error_generic)) }
    }

    /**
     * Going through cancelRunning also resets currentJob and isLoading for the streaming tool.
     */
    override fun onCleared() { cancelRunning() }
}
