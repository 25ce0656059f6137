/*
 * Runs one of three suspend jobs chosen by variant: restoring a stored payment draft into the
 * subscription state, verifying the draft to set autoSubmit, or expiring cards through the card
 * view model. The first two wait on the optional prior job and compare request id, request index
 * and save index with the view model's active ones after suspending, so a stale run writes
 * nothing.
 */
package app.subscription2

import app.subscription.PaymentDraft
import app.ui.cardmanagement.CardManagementViewModel
import com.galnemex.mikrotik.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.yield

internal class SaveDraftCoroutine(
    private val variant: Int,
    private val syncRepository: Job? = null,
    private val viewModel: SubscriptionViewModel? = null,
    private val requestId: String? = null,
    private val requestIndex: Int = 0,
    private val expectedIndex: Int = 0,
    private val draft: PaymentDraft? = null,
    private val cardViewModel: CardManagementViewModel? = null,
) {
    /**
     * Variants 0 and 1 need viewModel and any other value needs cardViewModel; a missing one
     * throws at the !! below.
     */
    suspend operator fun invoke() {
        when (variant) {
            0 -> saveDraft()
            1 -> clearDraftUnavailable()
            else -> expireCards()
        }
    }

    private suspend fun saveDraft() {
        val viewModel = viewModel!!
        val state = viewModel.mutableState
        val receiptRepository = viewModel.receiptRepository
        fun isCurrent() = viewModel.matchesRequest(requestId, requestIndex, expectedIndex)
        try {
            // Waits for the earlier job so the repositories are read only after it finishes.
            syncRepository?.join()
            if (!isCurrent()) return
            // An unfinished verification counts as a failure, so the catch below marks the draft
            // unavailable with draftLoading true.
            if (viewModel.autoSubmit) error("Draft save incomplete")
            val saved = receiptRepository.processPendingReceipts()
            val remote = receiptRepository.fetchPendingReceipts().firstOrNull()
            if (!isCurrent()) return
            viewModel.imageData = saved?.receipt
            viewModel.mimeType = saved?.contentType ?: "image/jpeg"
            // resumableRequestId is set only when a remote request exists and the saved draft
            // matches it; otherwise it is null.
            state.value = state.value.copy(
                selectedPlanCode = saved?.plan,
                selectedMethod = saved?.method,
                transferReference = saved?.reference.orEmpty(),
                receiptName = saved?.receiptName,
                latestRequest = remote,
                submitMessage = null,
                draftFrozen = saved?.submitted ?: false,
                draftLoading = false,
                resumableRequestId = saved?.takeIf { remote != null && it.matchesRequest(remote) }?.serverId,
            )
        } catch (e: CancellationException) {
            // Rethrown first so cancellation is not swallowed by the general Exception catch.
            throw e
        } catch (_: Exception) {
            if (isCurrent()) state.value = state.value.copy(
                draftLoading = true,
                submitMessage = "DRAFT_UNAVAILABLE",
            )
        }
    }

    private suspend fun clearDraftUnavailable() {
        val viewModel = viewModel!!
        syncRepository?.join()
        // A changed request skips verification entirely; the save index is checked only once the
        // result is in.
        if (viewModel.activeRequestId != requestId || viewModel.activeRequestIndex != requestIndex) return
        // The save index is checked too, so only the newest save updates the flag.
        fun isCurrent() = viewModel.activeRequestId == requestId &&
            viewModel.activeRequestIndex == requestIndex &&
            viewModel.activeSaveIndex == expectedIndex
        try {
            viewModel.receiptRepository.verifyReceipt(draft, requestId)
            if (isCurrent()) {
                viewModel.autoSubmit = false
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            if (isCurrent()) {
                viewModel.autoSubmit = true
                val state = viewModel.mutableState
                state.value = state.value.copy(submitMessage = "DRAFT_UNAVAILABLE")
            }
        }
    }

    private suspend fun expireCards() {
        val viewModel = cardViewModel!!
        val result = runCatching {
            // Cached items are used when present; only an empty list triggers a fetch.
            val users = viewModel.items.ifEmpty {
                viewModel.userManagerRepo.runWithRefresh {
                    if (booleanValue == null) getFull(id) else post(id)
                }
            }
            // At most expectedIndex users are expired; with zero or no users the error below
            // carries the no-expired-cards message.
            val targets = users.take(expectedIndex)
            if (targets.isEmpty()) error(viewModel.context.getString(R.string.card_none_expired))
            viewModel.userManagerRepo.runWithRefresh { backups(targets) }
        }
        result.onSuccess {
            yield()
            viewModel.updateState { copy(isLoading = false, errorMessage = null) }
            viewModel.refreshHistory()
            viewModel.reloadCards()
        }
        val error = result.exceptionOrNull() ?: return
        yield()
        // runCatching also catches cancellation, so it is rethrown here instead of being shown as
        // an error.
        if (error is CancellationException) throw error
        // This path only clears the items and skips the loading, message and history updates
        // below.
        if (viewModel.hasApiError(error)) {
            viewModel.setState { copy(items = emptyList()) }
            return
        }
        viewModel.updateState { copy(isLoading = false, errorMessage = error.message) }
        viewModel.refreshHistory()
    }
}
