package ui.hotspot

import com.galnemex.mikrotik.R
import kotlinx.coroutines.flow.update

internal class HotspotBulkActionJob(
    private val viewModel: HotspotViewModel,
    private val items: List<Users>,
    private val type: String,
    private val kind: Int,
) {
    /**
     * Any kind other than 0 is handled as a bulk delete of the given items.
     */
    suspend fun run() {
        when (kind) {
            0 -> {
                // Both branches stop before any change or state update when the subscription check
                // fails.
                if (!viewModel.checkSubscriptionAllowed()) {
                    return
                }
                // Each item's failure is caught by runCatching, so one failing user does not stop
                // the rest from being counted.
                val result =
                    viewModel.processEachCounted(items, null) { user ->
                        Result.runCatching { if (type == "blocked") viewModel.repo.blockUser(user.id) else viewModel.repo.unblockUser(user.id) }
                    }
                // Any type other than blocked or regular is labelled as bypassed, though only
                // blocked blocks and all else unblocks.
                val typeLabel =
                    when (type.lowercase()) {
                        "blocked" -> R.string.ipbindings_type_blocked
                        "regular" -> R.string.ipbindings_type_regular
                        else -> R.string.ipbindings_type_bypassed
                    }
                viewModel._uiState.update {
                    it.copy(
                        bulkMessage =
                            viewModel.formatBulkResult(
                                typeLabel,
                                result,
                            ),
                    )
                }
                // The list is reloaded only when at least one user changed; an all-failed run
                // leaves it as is.
                if (result.successCount > 0) {
                    viewModel.refresh()
                }
            }
            else -> {
                if (!viewModel.checkSubscriptionAllowed()) {
                    return
                }
                // The confirm dialog is closed and progress starts at zero before the first
                // removal call.
                viewModel._uiState.update { it.copy(isBulkProcessing = true, bulkProgress = 0, bulkTotal = items.size, showBulkDeleteConfirm = false) }
                val (successCount, failCount, successIds) =
                    viewModel.repo.removeUsers(items, type = type) { completed, total ->
                        viewModel._uiState.update { it.copy(bulkProgress = completed, bulkTotal = total) }
                    }
                // Only ids reported as removed leave the local list, so failed users stay visible
                // without a reload.
                viewModel._uiState.update {
                    it.copy(
                        users = it.users.filter { user -> user.id !in successIds },
                        bulkMessage =
                            viewModel.context.getString(
                                R.string.hotspot_bulk_action_result,
                                viewModel.context.getString(R.string.action_delete),
                                successCount,
                                failCount,
                            ),
                        selectedIds = emptyList(),
                        isBulkProcessing = false,
                        bulkProgress = 0,
                        bulkTotal = 0,
                    )
                }
            }
        }
    }

}
