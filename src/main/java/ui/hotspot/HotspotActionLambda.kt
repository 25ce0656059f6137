/*
 * Runs a bulk action over the selected hotspot ids. Each branch checks checkSubscriptionAllowed,
 * runs the per-id work through processEachCounted, and writes a toast from formatBulkResult into
 * uiState. It calls refresh only if at least one id succeeded. Branches 0 and 2 also drive the
 * bulk-toggle progress fields and clear the selection; the others keep the selection. Per-id work
 * comes from HotspotActionCoroutine2 with its own index, except in branch 1.
 */
package ui.hotspot

import com.galnemex.mikrotik.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Runs one bulk action over the ids of the selected hotspot items, chosen by caseIndex; any index
 * above 5 (or negative) falls through to cookie deletion.
 */
internal class HotspotActionLambda(
    private val caseIndex: Int,
    private val viewModel: HotspotViewModel,
    private val selected: List<*>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Secondary constructor with a different parameter order; it forwards viewModel, selected and
     * caseIndex to the primary constructor.
     */
    constructor(viewModel: HotspotViewModel, selected: List<*>, completion: Continuation<Unit>?, caseIndex: Int) :
        this(caseIndex, viewModel, selected)

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                // A false result returns before any uiState change, so no progress flag is left
                // set and no toast appears.
                if (!viewModel.checkSubscriptionAllowed()) return
                // Progress starts at 0 with the total set to the number of selected ids, e.g. 3
                // ids shows 0 of 3.
                viewModel.uiState.update { it.copy(isBulkToggling = true, bulkToggleProgress = 0, bulkToggleTotal = selected.size) }
                val result =
                    viewModel.processEachCounted(selected, null, HotspotActionCoroutine2(viewModel, 0))
                // Progress fields, selection and toast change in one update, so the UI leaves
                // toggling mode and shows the result together.
                viewModel.uiState.update {
                    it.copy(
                        isBulkToggling = false,
                        bulkToggleProgress = 0,
                        bulkToggleTotal = 0,
                        selectedUserIds = emptySet(),
                        toastMessage = viewModel.formatBulkResult(R.string.action_disable, result),
                    )
                }
                // Reload only when something changed; if every id failed, e.g. 0 of 4 succeeded,
                // the list is not refreshed.
                if (result.succeeded > 0) {
                    viewModel.refresh()
                }
            }
            1 -> {
                if (!viewModel.checkSubscriptionAllowed()) return
                // Each id is cast to String before removeActiveSession, so this branch expects
                // string ids; it shows no progress and keeps the selection.
                val result =
                    viewModel.processEachCounted(selected, null, { id -> viewModel.repo.removeActiveSession(id as String) })
                viewModel.uiState.update {
                    it.copy(
                        toastMessage = viewModel.formatBulkResult(R.string.action_disconnect, result),
                    )
                }
                if (result.succeeded > 0) {
                    viewModel.refresh()
                }
            }
            2 -> {
                if (!viewModel.checkSubscriptionAllowed()) return
                viewModel.uiState.update { it.copy(isBulkToggling = true, bulkToggleProgress = 0, bulkToggleTotal = selected.size) }
                // Same flow as branch 0, but with index 2 and the enable label in the toast.
                val result =
                    viewModel.processEachCounted(selected, null, HotspotActionCoroutine2(viewModel, 2))
                viewModel.uiState.update {
                    it.copy(
                        isBulkToggling = false,
                        bulkToggleProgress = 0,
                        bulkToggleTotal = 0,
                        selectedUserIds = emptySet(),
                        toastMessage = viewModel.formatBulkResult(R.string.action_enable, result),
                    )
                }
                if (result.succeeded > 0) {
                    viewModel.refresh()
                }
            }
            3 -> {
                if (!viewModel.checkSubscriptionAllowed()) return
                // From here on, every branch labels its toast with action_delete whatever work it
                // runs.
                val result =
                    viewModel.processEachCounted(selected, null, HotspotActionCoroutine2(viewModel, 3))
                viewModel.uiState.update {
                    it.copy(
                        toastMessage = viewModel.formatBulkResult(R.string.action_delete, result),
                    )
                }
                if (result.succeeded > 0) {
                    viewModel.refresh()
                }
            }
            4 -> {
                if (!viewModel.checkSubscriptionAllowed()) return
                // Branch 4 passes index 5, not 4, to HotspotActionCoroutine2; from here on the
                // index passed does not match caseIndex.
                val result =
                    viewModel.processEachCounted(selected, null, HotspotActionCoroutine2(viewModel, 5))
                viewModel.uiState.update {
                    it.copy(
                        toastMessage = viewModel.formatBulkResult(R.string.action_delete, result),
                    )
                }
                if (result.succeeded > 0) {
                    viewModel.refresh()
                }
            }
            5 -> {
                if (!viewModel.checkSubscriptionAllowed()) return
                val result =
                    viewModel.processEachCounted(selected, null, HotspotActionCoroutine2(viewModel, 1))
                viewModel.uiState.update {
                    it.copy(
                        toastMessage = viewModel.formatBulkResult(R.string.action_delete, result),
                    )
                }
                if (result.succeeded > 0) {
                    viewModel.refresh()
                }
            }
            else -> {
                if (!viewModel.checkSubscriptionAllowed()) return
                // The fallback passes index 4, so caseIndex 6 or -1 both run the same index-4
                // work.
                val result =
                    viewModel.processEachCounted(selected, null, HotspotActionCoroutine2(viewModel, 4))
                viewModel.uiState.update {
                    it.copy(
                        toastMessage = viewModel.formatBulkResult(R.string.action_delete, result),
                    )
                }
                if (result.succeeded > 0) {
                    viewModel.refresh()
                }
            }
        }
    }
}
