/*
 * Holds the state of a router log screen: it fetches log entries from the service, derives the set
 * of topics they carry, and filters them by search text and topic chips for display. All state
 * lives in one immutable LogUiState held in a MutableStateFlow, and every setter replaces it
 * through update and copy. A manual refresh and the live-refresh poll loop both go through
 * loadLogs, whose isLoading guard keeps two fetches from overlapping. Live refresh runs only when
 * both the stored liveRefresh flag and the private autoRefresh flag are on.
 */
package app.ui.logs

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.mikrotik.api.MikroTikService
import app.network2.LogEntry
import app.settings2.AppLanguagePrefs
import com.galnemex.mikrotik.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Immutable snapshot of the screen; defaults describe an empty, idle screen with no filters,
 * 13-point text, polling off and a 5-second interval.
 */
data class LogUiState(
    val isLoading   : Boolean             = false,
    val logs        : List<LogEntry>      = emptyList(),
    val allTopics   : Set<String>         = emptySet(),
    val activeTopicFilters: Set<String>   = emptySet(),
    val searchQuery  : String              = "",
    val fontSize     : Int              = 13,
    val useArabic    : Boolean          = false,
    val error        : String?          = null,
    val liveRefresh  : Boolean          = false,
    val refreshInterval: Int            = 5,
    val liveRefreshCountdown: Int = 0,
    val apiFailed    : Boolean          = false,
)
/**
 * The Context is used to read the app language once at construction and to load the localized
 * load-failure message.
 */
class LogsViewModel(
    private val context: Context,
    private val repository: MikroTikService
) : ViewModel() {

    /**
     * Public as a JVM field, so outside code can write to it directly; uiState gives the read-only
     * view of the same flow.
     */
    @JvmField val _state = MutableStateFlow(
        LogUiState(
            fontSize    = 13,
            // Log texts are translated unless the app language is English
            useArabic   = AppLanguagePrefs.getAppLanguage(context) != "en",
            liveRefresh = false,
            refreshInterval = 5,
        )
    )
    /**
     * Read-only view of _state, backed by the same flow, so collectors see each copy as soon as a
     * setter publishes it.
     */
    val uiState: StateFlow<LogUiState> = _state.asStateFlow()

    /**
     * The running poll coroutine, or null when polling is stopped; each restart cancels the
     * previous job first so only one loop runs.
     */
    private var pollJob: Job? = null
    /**
     * Mirrors the last value passed to setAutoRefresh; startAutoRefresh checks it, so a direct
     * call while it is false only cancels the current loop.
     */
    private var autoRefresh = false

    /**
     * Clears only apiFailed; error text and logs are left as they are.
     */
    fun resetState() { _state.update { it.copy(apiFailed = false) } }

    override fun onCleared() {
        // Stops the live-refresh loop when the ViewModel is cleared.
        pollJob?.cancel()
    }

    /**
     * Computed on each call from the current snapshot rather than stored in the state, so it
     * always reflects the latest logs, query and chips.
     */
    fun filteredEntries(): List<LogEntry> {
        val s = _state.value
        // The query is trimmed and lowercased once, so " DHCP " matches text containing "dhcp".
        val q = s.searchQuery.trim().lowercase()
        val topicFilters = s.activeTopicFilters
        // An entry with a null message, topics or time simply fails that part of the search
        // instead of throwing.
        return s.logs.filter { entry ->
            val matchSearch = q.isBlank() ||
                    entry.message?.lowercase()?.contains(q) == true ||
                    entry.topics?.lowercase()?.contains(q) == true ||
                    entry.time?.lowercase()?.contains(q) == true
            // Topics arrive as one comma-separated string; "System, Info" becomes ["system",
            // "info"], so a filter set {"info"} keeps it, while an entry with null topics is
            // dropped whenever any filter is active.
            val matchTopic = topicFilters.isEmpty() ||
                    entry.topics?.split(",")?.map { it.trim().lowercase() }
                        ?.any { it in topicFilters } == true
            // Both tests must pass; the surviving list is then reversed, so the last entry
            // received is shown first.
            matchSearch && matchTopic
        }.reversed()
    }

    fun refresh() {
        // Runs the load in viewModelScope, so it is cancelled with the ViewModel; a call made
        // while a load is running returns at once through the isLoading guard.
        viewModelScope.launch { loadLogs() }
    }

    fun setFontSize(size: Int) {
        // Out-of-range sizes are clamped, not rejected: 30 becomes 24 and 5 becomes 9.
        _state.update { it.copy(fontSize = size.coerceIn(9, 24)) }
    }

    /**
     * Enabling starts the loop only when the state's liveRefresh is already true; disabling always
     * stops it and clears the countdown.
     */
    fun setAutoRefresh(enabled: Boolean) {
        // Stored before anything else because startAutoRefresh reads this flag to decide whether
        // to launch.
        autoRefresh = enabled
        if (enabled && _state.value.liveRefresh) startAutoRefresh()
        else if (!enabled) {
            pollJob?.cancel()
            pollJob = null
            // A zero countdown is what the screen is left with while polling is off.
            _state.update { it.copy(liveRefreshCountdown = 0) }
        }
    }

    /**
     * Restarts polling from a full countdown; calling it again, for example after the interval
     * changes, cancels the old loop instead of adding a second one.
     */
    fun startAutoRefresh() {
        pollJob?.cancel()
        // The old job is cancelled before this check, so a call while autoRefresh is false leaves
        // polling stopped.
        if (!autoRefresh) return
        pollJob = viewModelScope.launch {
            // isActive ends the loop once pollJob is cancelled; delay also throws on cancellation,
            // so a stop takes effect within a second.
            while (isActive) {
                // The interval is read at the start of every cycle, so a new value applies from
                // the next cycle; with 5 the countdown shows 5, 4, 3, 2, 1 a second apart and then
                // loads.
                for (remaining in _state.value.refreshInterval downTo 1) {
                    _state.update { it.copy(liveRefreshCountdown = remaining) }
                    delay(1_000L)
                }
                // Suspends until the fetch finishes, so each cycle lasts the interval plus the
                // load time and the countdown stays at 1 during the load.
                loadLogs()
            }
        }
    }

    /**
     * Stores the raw text; trimming and lowercasing happen only in filteredEntries.
     */
    fun setQuery(v: String) { _state.update { it.copy(searchQuery = v) } }

    /** A topic chip adds its topic to the active filters, or removes it when it is already there. */
    fun toggleTopicFilter(topic: String) {
        // Set arithmetic keeps filters unique, so tapping "dns" twice leaves the set as it was
        // before.
        _state.update { s ->
            val active = s.activeTopicFilters
            // The topic is stored as given, and filteredEntries compares it with lowercased entry
            // topics, so it has to be lowercase to match.
            s.copy(activeTopicFilters = if (topic in active) active - topic else active + topic)
        }
    }

    /** The live-refresh switch: stores the flag and starts or stops the poll loop with it. */
    fun setLiveRefresh(enabled: Boolean) {
        // The state flag is written first because setAutoRefresh reads liveRefresh from the state
        // when deciding whether to start the loop.
        _state.update { it.copy(liveRefresh = enabled) }
        setAutoRefresh(enabled)
    }

    /** The refresh interval slider works in whole seconds between 3 and 60. */
    fun setRefreshInterval(seconds: Int) { _state.update { it.copy(refreshInterval = seconds.coerceIn(3, 60)) } }

    /**
     * Suspending fetch shared by refresh and the poll loop; it never throws for ordinary failures,
     * only rethrows cancellation, and reports problems through error or apiFailed.
     */
    suspend fun loadLogs() {
        // Overlap guard: if a fetch is already marked in progress, this call does nothing, rather
        // than queueing a second request.
        if (_state.value.isLoading) return
        // Clears any earlier error message as the new attempt starts; apiFailed is kept until
        // resetState clears it.
        _state.update { it.copy(isLoading = true, error = null) }
        // runCatching turns any exception from getLogs into a failure result, so the success and
        // failure branches below both clear isLoading.
        runCatching { repository.getLogs() }
            .onSuccess { list ->
                val allTopics = list.flatMap { entry ->
                    entry.topics?.split(",")?.map { t -> t.trim().lowercase() }.orEmpty()
                }.filter { it.isNotBlank() }.toSet()
                // The fetched list replaces the old logs entirely, and topics come from it alone;
                // for topics "Dhcp, info" and "info,", allTopics is {"dhcp", "info"}, with blanks
                // dropped.
                _state.update { it.copy(isLoading = false, logs = list, allTopics = allTopics) } }
            .onFailure { e ->
                if (e is CancellationException) {
                    // isLoading is cleared before rethrowing so the guard does not block later
                    // loads, and the rethrow lets the coroutine finish its cancellation.
                    _state.update { it.copy(isLoading = false) }; throw e
                }
                // One atomic update covers both failure kinds, so isLoading is never left true.
                _state.update {
                    // An ApiException sets only apiFailed and leaves error null; any other
                    // exception gets the localized load-failure message instead.
                    if (e is ApiException) it.copy(isLoading = false, apiFailed = true)
                    else it.copy(
                        isLoading = false,
                        error = context.getString(R.string.logs_load_failed)
                    )
                }
            }
    }

    /**
     * Two lookup tables with lowercase English keys: TOPIC_TRANSLATIONS matches the lowercased
     * topic names that loadLogs collects, and MESSAGE_TRANSLATIONS covers message phrases. Several
     * topic values are kept as Latin acronyms such as DHCP and SSH. Message keys overlap, since
     * "connected" lies inside "disconnected" and "timeout" inside "session timeout", and mapOf
     * keeps insertion order, so any code that replaces phrases in iteration order gets results
     * that depend on that order.
     */
    companion object {
        // Arabic labels for log topics
        val TOPIC_TRANSLATIONS: Map<String, String> = mapOf(
            "system" to "\u0627\u0644\u0646\u0638\u0627\u0645",
            "info" to "\u0645\u0639\u0644\u0648\u0645\u0627\u062a",
            "warning" to "\u062a\u062d\u0630\u064a\u0631",
            "error" to "\u062e\u0637\u0623",
            "critical" to "\u062d\u0631\u062c",
            "debug" to "\u062a\u0635\u062d\u064a\u062d",
            "hotspot" to "\u0647\u0648\u062a\u0633\u0628\u0648\u062a",
            "dhcp" to "DHCP",
            "firewall" to "\u062c\u062f\u0627\u0631 \u0627\u0644\u062d\u0645\u0627\u064a\u0629",
            "interface" to "\u0627\u0644\u0648\u0627\u062c\u0647\u0627\u062a",
            "wireless" to "\u0644\u0627\u0633\u0644\u0643\u064a",
            "pppoe" to "PPPoE",
            "account" to "\u062d\u0633\u0627\u0628\u0627\u062a",
            "caps" to "CAPsMAN",
            "dns" to "DNS",
            "ipsec" to "IPSec",
            "l2tp" to "L2TP",
            "ntp" to "NTP",
            "ospf" to "OSPF",
            "ppp" to "PPP",
            "radius" to "RADIUS",
            "route" to "\u0627\u0644\u062a\u0648\u062c\u064a\u0647",
            "snmp" to "SNMP",
            "ssh" to "SSH",
            "ovpn" to "OpenVPN",
            "bridge" to "\u0627\u0644\u062c\u0633\u0631",
            "calc" to "\u062d\u0633\u0627\u0628\u0627\u062a",
            "event" to "\u062d\u062f\u062b",
            "manager" to "\u0627\u0644\u0645\u062f\u064a\u0631",
            "packet" to "\u062d\u0632\u0645\u0629",
            "read" to "\u0642\u0631\u0627\u0621\u0629",
            "write" to "\u0643\u062a\u0627\u0628\u0629",
            "isdn" to "ISDN",
            "telephony" to "\u0647\u0627\u062a\u0641",
            "upnp" to "UPnP",
            "web-proxy" to "\u0628\u0631\u0648\u0643\u0633\u064a \u0648\u064a\u0628",
            "async" to "\u063a\u064a\u0631 \u0645\u062a\u0632\u0627\u0645\u0646",
            "backup" to "\u0646\u0633\u062e \u0627\u062d\u062a\u064a\u0627\u0637\u064a",
            "bgp" to "BGP",
            "certificate" to "\u0634\u0647\u0627\u062f\u0627\u062a",
            "e-mail" to "\u0628\u0631\u064a\u062f",
            "gre" to "GRE",
            "igmp-proxy" to "IGMP Proxy",
            "ike" to "IKE",
            "ldp" to "LDP",
            "lte" to "LTE",
            "mpls" to "MPLS",
            "pim" to "PIM",
            "pptp" to "PPTP",
            "rip" to "RIP",
            "script" to "\u0633\u0643\u0631\u064a\u0628\u062a",
            "smb" to "SMB",
            "state" to "\u062d\u0627\u0644\u0629",
            "store" to "\u062a\u062e\u0632\u064a\u0646",
            "timer" to "\u0645\u0624\u0642\u062a",
            "vrrp" to "VRRP",
        )

        // Arabic replacements for common log message phrases
        val MESSAGE_TRANSLATIONS: Map<String, String> = mapOf(
            "login failure for user" to "\u0641\u0634\u0644 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644 \u0644\u0644\u0645\u0633\u062a\u062e\u062f\u0645",
            "logged in" to "\u062a\u0645 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644",
            "logged out" to "\u062a\u0645 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062e\u0631\u0648\u062c",
            "login attempt" to "\u0645\u062d\u0627\u0648\u0644\u0629 \u062a\u0633\u062c\u064a\u0644 \u062f\u062e\u0648\u0644",
            "user logged in" to "\u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u0633\u062c\u0644 \u062f\u062e\u0648\u0644",
            "user logged out" to "\u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u0633\u062c\u0644 \u062e\u0631\u0648\u062c",
            "authentication failed" to "\u0641\u0634\u0644 \u0627\u0644\u0645\u0635\u0627\u062f\u0642\u0629",
            "assigned" to "\u062a\u0645 \u062a\u0639\u064a\u064a\u0646",
            "deassigned" to "\u062a\u0645 \u0625\u0644\u063a\u0627\u0621 \u0627\u0644\u062a\u0639\u064a\u064a\u0646",
            "lease added" to "\u062a\u0645 \u0625\u0636\u0627\u0641\u0629 \u062a\u0623\u062c\u064a\u0631",
            "lease removed" to "\u062a\u0645 \u0625\u0632\u0627\u0644\u0629 \u062a\u0623\u062c\u064a\u0631",
            "offering lease" to "\u0639\u0631\u0636 \u062a\u0623\u062c\u064a\u0631",
            "got request for" to "\u0627\u0633\u062a\u0644\u0645 \u0637\u0644\u0628 \u0644\u0640",
            "trying to log in" to "\u064a\u062d\u0627\u0648\u0644 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644",
            "logged in by" to "\u0633\u062c\u0644 \u062f\u062e\u0648\u0644 \u0628\u0648\u0627\u0633\u0637\u0629",
            "login failed" to "\u0641\u0634\u0644 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644",
            "host removed" to "\u062a\u0645 \u0625\u0632\u0627\u0644\u0629 \u0627\u0644\u0645\u0636\u064a\u0641",
            "host added" to "\u062a\u0645 \u0625\u0636\u0627\u0641\u0629 \u0627\u0644\u0645\u0636\u064a\u0641",
            "user disconnected" to "\u062a\u0645 \u0641\u0635\u0644 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645",
            "session timeout" to "\u0627\u0646\u062a\u0647\u062a \u0645\u0647\u0644\u0629 \u0627\u0644\u062c\u0644\u0633\u0629",
            "idle timeout" to "\u0627\u0646\u062a\u0647\u062a \u0645\u0647\u0644\u0629 \u0627\u0644\u062e\u0645\u0648\u0644",
            "traffic limit reached" to "\u062a\u0645 \u0627\u0644\u0648\u0635\u0648\u0644 \u0644\u062d\u062f \u0627\u0644\u0627\u0633\u062a\u0647\u0644\u0627\u0643",
            "keepalive timeout" to "\u0627\u0646\u062a\u0647\u062a \u0645\u0647\u0644\u0629 \u0627\u0644\u0628\u0642\u0627\u0621",
            "connected" to "\u0645\u062a\u0635\u0644",
            "disconnected" to "\u063a\u064a\u0631 \u0645\u062a\u0635\u0644",
            "registered" to "\u0645\u0633\u062c\u0644",
            "deregistered" to "\u063a\u064a\u0631 \u0645\u0633\u062c\u0644",
            "signal strength" to "\u0642\u0648\u0629 \u0627\u0644\u0625\u0634\u0627\u0631\u0629",
            "failed to connect" to "\u0641\u0634\u0644 \u0627\u0644\u0627\u062a\u0635\u0627\u0644",
            "system rebooted" to "\u062a\u0645 \u0625\u0639\u0627\u062f\u0629 \u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u0646\u0638\u0627\u0645",
            "upgraded successfully" to "\u062a\u0645\u062a \u0627\u0644\u062a\u0631\u0642\u064a\u0629 \u0628\u0646\u062c\u0627\u062d",
            "configuration changed" to "\u062a\u0645 \u062a\u063a\u064a\u064a\u0631 \u0627\u0644\u0625\u0639\u062f\u0627\u062f\u0627\u062a",
            "router rebooted" to "\u062a\u0645 \u0625\u0639\u0627\u062f\u0629 \u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u0631\u0627\u0648\u062a\u0631",
            "startup" to "\u0628\u062f\u0621 \u0627\u0644\u062a\u0634\u063a\u064a\u0644",
            "shutdown" to "\u0625\u064a\u0642\u0627\u0641 \u0627\u0644\u062a\u0634\u063a\u064a\u0644",
            "power on" to "\u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u0637\u0627\u0642\u0629",
            "script started" to "\u0628\u062f\u0621 \u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u0633\u0643\u0631\u064a\u0628\u062a",
            "script finished" to "\u0627\u0646\u062a\u0647\u0627\u0621 \u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u0633\u0643\u0631\u064a\u0628\u062a",
            "backup created" to "\u062a\u0645 \u0625\u0646\u0634\u0627\u0621 \u0646\u0633\u062e\u0629 \u0627\u062d\u062a\u064a\u0627\u0637\u064a\u0629",
            "config saved" to "\u062a\u0645 \u062d\u0641\u0638 \u0627\u0644\u0625\u0639\u062f\u0627\u062f\u0627\u062a",
            "input" to "\u0625\u062f\u062e\u0627\u0644",
            "output" to "\u0625\u062e\u0631\u0627\u062c",
            "forward" to "\u062a\u0645\u0631\u064a\u0631",
            "dropped" to "\u062a\u0645 \u0625\u0633\u0642\u0627\u0637",
            "accepted" to "\u062a\u0645 \u0642\u0628\u0648\u0644",
            "rejected" to "\u062a\u0645 \u0631\u0641\u0636",
            "link up" to "\u0627\u0644\u0631\u0627\u0628\u0637 \u0641\u0639\u0627\u0644",
            "link down" to "\u0627\u0644\u0631\u0627\u0628\u0637 \u0645\u0639\u0637\u0644",
            "interface up" to "\u0627\u0644\u0648\u0627\u062c\u0647\u0629 \u0641\u0639\u0627\u0644\u0629",
            "interface down" to "\u0627\u0644\u0648\u0627\u062c\u0647\u0629 \u0645\u0639\u0637\u0644\u0629",
            "link changed" to "\u062a\u063a\u064a\u0651\u0631 \u0627\u0644\u0631\u0627\u0628\u0637",
            "speed changed" to "\u062a\u063a\u064a\u0651\u0631\u062a \u0627\u0644\u0633\u0631\u0639\u0629",
            "pppoe service" to "\u062e\u062f\u0645\u0629 PPPoE",
            "connection established" to "\u062a\u0645 \u0625\u0646\u0634\u0627\u0621 \u0627\u0644\u0627\u062a\u0635\u0627\u0644",
            "connection terminated" to "\u062a\u0645 \u0625\u0646\u0647\u0627\u0621 \u0627\u0644\u0627\u062a\u0635\u0627\u0644",
            "lcp down" to "\u0628\u0631\u0648\u062a\u0648\u0643\u0648\u0644 LCP \u0645\u0639\u0637\u0644",
            "lcp up" to "\u0628\u0631\u0648\u062a\u0648\u0643\u0648\u0644 LCP \u0641\u0639\u0627\u0644",
            "dns request" to "\u0637\u0644\u0628 DNS",
            "dns cache" to "\u0630\u0627\u0643\u0631\u0629 DNS \u0627\u0644\u0645\u0624\u0642\u062a\u0629",
            "time synchronized" to "\u062a\u0645\u062a \u0645\u0632\u0627\u0645\u0646\u0629 \u0627\u0644\u0648\u0642\u062a",
            "clock adjusted" to "\u062a\u0645 \u0636\u0628\u0637 \u0627\u0644\u0633\u0627\u0639\u0629",
            "out of memory" to "\u0646\u0641\u0627\u062f \u0627\u0644\u0630\u0627\u0643\u0631\u0629",
            "disk full" to "\u0627\u0644\u0642\u0631\u0635 \u0645\u0645\u062a\u0644\u0626",
            "cpu overload" to "\u062d\u0645\u0644 \u0632\u0627\u0626\u062f \u0639\u0644\u0649 \u0627\u0644\u0645\u0639\u0627\u0644\u062c",
            "connection refused" to "\u062a\u0645 \u0631\u0641\u0636 \u0627\u0644\u0627\u062a\u0635\u0627\u0644",
            "timeout" to "\u0627\u0646\u062a\u0647\u062a \u0627\u0644\u0645\u0647\u0644\u0629",
            "permission denied" to "\u062a\u0645 \u0631\u0641\u0636 \u0627\u0644\u0625\u0630\u0646",
        )
    }
}
