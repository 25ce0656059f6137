/*
 * Holds one immutable snapshot of the network tools screen: the tool form inputs, the result lists
 * for each tool, the neighbor list with its search and sort settings, and one-off error and toast
 * messages. Form values are kept as raw strings with text defaults, such as ping count "4" and
 * duration "10s", and are not parsed here.
 */
package ui.networktools

import app.network2.BandwidthTestResult
import app.network2.PingResult
import app.network2.TerminalLine
import app.network2.TracerouteHop
import com.galnemex.mikrotik.data.model.MikroTikNeighbor

/**
 * Writers replace whole lists through copy, for example by appending and trimming, rather than
 * changing a list inside a snapshot another reader may hold.
 */
data class UiState(
    val isLoading: Boolean = false,
    val selectedTool: TaskFilterMode = TaskFilterMode.PING,
    val targetAddress: String = "",
    val pingCount: String = "4",
    val pingSize: String = "56",
    val tracerouteTimeout: String = "5000",
    val bwTestAddress: String = "",
    val bwTestProtocol: String = "tcp",
    val bwTestDirection: String = "receive",
    val bwTestUser: String = "",
    val bwTestPassword: String = "",
    val bwTestDuration: String = "10s",

    // داده‌های ابزارها
    val pingResults: List<PingResult> = emptyList(),
    val tracerouteResults: List<TracerouteHop> = emptyList(),
    val bandwidthResults: List<BandwidthTestResult> = emptyList(),
    val terminalLines: List<TerminalLine> = emptyList(),

    // همسایه‌ها با جستجو و مرتب‌سازی
    val neighbors: List<MikroTikNeighbor> = emptyList(),
    val neighborSearchQuery: String = "",
    val neighborSortCriteria: NeighborSortOrder = NeighborSortOrder.DEFAULT,

    val error: String? = null,
    val toastMessage: String? = null,

    val sessionExpired: Boolean = false,
    val systemInfo: Map<String, String>? = null,
    val recentAddresses: List<String> = emptyList()
)
