/*
 * Runs one bulk action over a list of hotspot items, chosen by kind: kind 0 adds an IP binding of
 * the given type to each host, and any other kind removes the items as users. Both paths first ask
 * the view model whether the subscription allows the action and return silently if not. Results
 * reach the screen through viewModel.uiState as a toast; the delete path also drives the progress
 * fields and prunes the user list.
 */
package ui.hotspot

import app.network2.HotspotHost
import com.galnemex.mikrotik.R
import kotlinx.coroutines.flow.update

/**
 * items must hold HotspotHost values when kind is 0 and String ids otherwise; the casts in run
 * throw ClassCastException on anything else.
 */
internal class HotspotBulkActionJob(
    private val viewModel: HotspotViewModel,
    private val items: List<*>,
    private val type: String,
    private val kind: Int,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                if (!viewModel.checkSubscriptionAllowed()) {
                    return
                }
                // Each host gets an IP binding of the given type; processEachCounted catches each
                // item's failure, so one failing host does not stop the rest from being counted.
                val result =
                    viewModel.processEachCounted(items, null) { host ->
                        viewModel.addHostBinding(host as HotspotHost, type)
                    }
                // Any type other than blocked or regular is labelled as bypassed.
                val typeLabel =
                    when (type.lowercase()) {
                        "blocked" -> R.string.ipbindings_type_blocked
                        "regular" -> R.string.ipbindings_type_regular
                        else -> R.string.ipbindings_type_bypassed
                    }
                viewModel.uiState.update {
                    it.copy(
                        toastMessage =
                            viewModel.formatBulkResult(
                                typeLabel,
                                result,
                            ),
                    )
                }
                // A refresh only happens when at least one binding was added; a run where every
                // host failed leaves the list as it was.
                if (result.succeeded > 0) {
                    viewModel.refresh()
                }
            }
            else -> {
                if (!viewModel.checkSubscriptionAllowed()) {
                    return
                }
                // Progress starts at 0 of items.size, and the callback passed to removeUsers
                // raises bulkDeleteProgress as each removal completes.
                viewModel.uiState.update { it.copy(isBulkDeleting = true, bulkDeleteProgress = 0, bulkDeleteTotal = items.size, bulkDeletePending = false) }
                val (successCount, failCount, successIds) =
                    viewModel.repo.removeUsers(items.map { it as String }, type) { completed ->
                        viewModel.uiState.update { it.copy(bulkDeleteProgress = completed) }
                    }
                viewModel.uiState.update {
                    // Only ids that removeUsers reported as removed leave the list, so users that
                    // failed to delete stay visible; selection and progress fields reset in the
                    // same update.
                    it.copy(
                        users = it.users.filter { user -> user.id !in successIds },
                        toastMessage =
                            viewModel.context.getString(
                                R.string.hotspot_bulk_action_result,
                                viewModel.context.getString(R.string.action_delete),
                                successCount,
                                failCount,
                            ),
                        selectedUserIds = emptySet(),
                        isBulkDeleting = false,
                        bulkDeleteProgress = 0,
                        bulkDeleteTotal = 0,
                    )
                }
            }
        }
    }

}
