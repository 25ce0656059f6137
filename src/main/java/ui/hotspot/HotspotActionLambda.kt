package ui.hotspot

import com.galnemex.mikrotik.R
import kotlinx.coroutines.flow.update

/**
 * Runs one bulk action over the selected hotspot hosts, chosen by caseIndex; any index above 5 (or
 * negative) falls through to cookie deletion.
 */
internal class HotspotActionLambda(
    private val caseIndex: Int,
    private val viewModel: HotspotViewModel,
    private val selected: List<HotspotHost>,
) {
    suspend operator fun invoke() {
        when (caseIndex) {
            0 -> {
                // Each branch checks the subscription first and returns before touching uiState,
                // so a refused action leaves selection and progress untouched.
                if (!viewModel.checkSubscriptionAllowed()) return
                // Only disable and enable show bulk progress; the total is the selection size, so
                // an empty selection starts at 0 of 0.
                viewModel.uiState.update { it.copy(isBulkActionRunning = true, bulkActionProgress = 0, bulkActionTotal = selected.size) }
                val result =
                    viewModel.processEachCounted(
                        items = selected,
                        diUpdate = { host -> host.copy(disabled = true) },
                        diAction = { ip -> viewModel.repository.setHotspotActive(ip, enable = false) },
                    )
                // Progress is reset and the selection cleared in one update so the UI never shows
                // a finished run with stale selection.
                viewModel.uiState.update {
                    it.copy(
                        isBulkActionRunning = false,
                        bulkActionProgress = 0,
                        bulkActionTotal = 0,
                        selectedIds = emptySet(),
                        actionSuccess = viewModel.formatBulkResult(R.string.action_disable, result),
                    )
                }
                // Refresh only when at least one host succeeded; with zero successes the list is
                // left as is.
                if (result.count > 0) {
                    viewModel.refresh()
                }
            }
            1 -> {
                // Disconnect and the delete branches set no progress flags and keep the selection
                // after finishing, unlike disable and enable.
                if (!viewModel.checkSubscriptionAllowed()) return
                val result =
                    viewModel.processEachCounted(
                        items = selected,
                        diUpdate = null,
                        diAction = { ip -> viewModel.repository.disconnectHotspotHost(ip) },
                    )
                viewModel.uiState.update {
                    it.copy(
                        actionSuccess = viewModel.formatBulkResult(R.string.action_disconnect, result),
                    )
                }
                if (result.count > 0) {
                    viewModel.refresh()
                }
            }
            2 -> {
                if (!viewModel.checkSubscriptionAllowed()) return
                viewModel.uiState.update { it.copy(isBulkActionRunning = true, bulkActionProgress = 0, bulkActionTotal = selected.size) }
                val result =
                    viewModel.processEachCounted(
                        items = selected,
                        diUpdate = { host -> host.copy(disabled = false) },
                        diAction = { ip -> viewModel.repository.setHotspotActive(ip, enable = true) },
                    )
                viewModel.uiState.update {
                    it.copy(
                        isBulkActionRunning = false,
                        bulkActionProgress = 0,
                        bulkActionTotal = 0,
                        selectedIds = emptySet(),
                        actionSuccess = viewModel.formatBulkResult(R.string.action_enable, result),
                    )
                }
                if (result.count > 0) {
                    viewModel.refresh()
                }
            }
            3 -> {
                if (!viewModel.checkSubscriptionAllowed()) return
                val result =
                    viewModel.processEachCounted(
                        items = selected,
                        diUpdate = null,
                        diAction = { ip -> viewModel.repository.deleteHotspotIpBinding(ip) },
                    )
                viewModel.uiState.update {
                    it.copy(
                        actionSuccess = viewModel.formatBulkResult(R.string.action_delete, result),
                    )
                }
                if (result.count > 0) {
                    viewModel.refresh()
                }
            }
            4 -> {
                if (!viewModel.checkSubscriptionAllowed()) return
                val result =
                    viewModel.processEachCounted(
                        items = selected,
                        diUpdate = null,
                        diAction = { host -> viewModel.deleteFromAllSystems(host.ipAddress, host.macAddress, host.address) },
                    )
                viewModel.uiState.update {
                    it.copy(
                        actionSuccess = viewModel.formatBulkResult(R.string.action_delete, result),
                    )
                }
                if (result.count > 0) {
                    viewModel.refresh()
                }
            }
            5 -> {
                if (!viewModel.checkSubscriptionAllowed()) return
                val result =
                    viewModel.processEachCounted(
                        items = selected,
                        diUpdate = null,
                        diAction = { host -> viewModel.repository.deleteHotspotUser(host.name) },
                    )
                viewModel.uiState.update {
                    it.copy(
                        actionSuccess = viewModel.formatBulkResult(R.string.action_delete, result),
                    )
                }
                if (result.count > 0) {
                    viewModel.refresh()
                }
            }
            else -> {
                if (!viewModel.checkSubscriptionAllowed()) return
                val result =
                    viewModel.processEachCounted(
                        items = selected,
                        diUpdate = null,
                        diAction = { host -> viewModel.repository.deleteCookieHost(host.id) },
                    )
                viewModel.uiState.update {
                    it.copy(
                        actionSuccess = viewModel.formatBulkResult(R.string.action_delete, result),
                    )
                }
                if (result.count > 0) {
                    viewModel.refresh()
                }
            }
        }
    }
}
