/*
 * Runs one bulk job as a suspend function: removing, disabling or enabling a list of PPP secret
 * ids, or deleting a batch of expired cards. The constructor fixes the kind, and invoke picks the
 * path from it. The secret paths share processEach, which moves the add-secret view model's state
 * through a begin transform, per-id progress updates and an end transform, then reloads. The card
 * path reads or fetches expired cards, filters and caps them, deletes them, and reports the count,
 * a session flag or an error.
 */
package ui.broadband

import app.mikrotik.api.RouterOsApiSession
import app.ui.cardmanagement.CardHistoryViewModel
import com.galnemex.mikrotik.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.yield

// Bulk operations on PPP secrets (kinds 0-2) and expired-card cleanup (kind 3).
class BulkSecretOperation private constructor(
    private val kind: Int,
    private val input: AddSecretViewModel?,
    private val items: List<String>,
    private val cardHistory: CardHistoryViewModel?,
    private val profile: String?,
    private val limit: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Secret constructor: kind 0 removes, 1 disables, and any other value enables; the card fields
     * stay null and limit is zero.
     */
    constructor(input: AddSecretViewModel, items: List<String>, kind: Int) :
        this(kind, input, items, null, null, 0)

    /**
     * Card constructor: fixes kind at 3 and leaves input null, so invoke follows only the card
     * path for it.
     */
    constructor(cardHistory: CardHistoryViewModel, profile: String?, limit: Int) :
        this(3, null, emptyList(), cardHistory, profile, limit)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 3) {
            // Kind 3 returns here, so the pro check below applies only to the secret operations.
            deleteExpiredCards(cardHistory!!)
            return
        }
        val viewModel = input!!
        // A free plan refuses the whole run before any UI state changes.
        if (!viewModel.checkProAccess()) return
        when (kind) {
            // Removal sends a raw /ppp/secret/remove command with the id as .id, while the toggle
            // kinds go through the repository's disabled setter.
            0 -> processEach(
                viewModel,
                begin = { state -> state.copy(isBulkDeleting = true, bulkProgress = 0, bulkTotal = items.size) },
                action = { id ->
                    val cmd = RouterOsApiSession.buildCommand("/ppp/secret/remove", mapOf(".id" to id))
                    viewModel.repo.api.runCommands(cmd)
                },
                end = { state ->
                    state.copy(
                        toastMessage = viewModel.context.getString(R.string.bulk_deleted),
                        selectedIds = emptySet(),
                        isBulkDeleting = false,
                    )
                },
            )
            1 -> processEach(
                viewModel,
                begin = { state -> state.copy(isBulkToggling = true, bulkProgress = 0, bulkTotal = items.size) },
                action = { id -> viewModel.repo.setPppSecretDisabled(id, disabled = true) },
                end = { state ->
                    state.copy(
                        toastMessage = viewModel.context.getString(R.string.bulk_disable),
                        selectedIds = emptySet(),
                        isBulkToggling = false,
                    )
                },
            )
            else -> processEach(
                viewModel,
                begin = { state -> state.copy(isBulkToggling = true, bulkProgress = 0, bulkTotal = items.size) },
                action = { id -> viewModel.repo.setPppSecretDisabled(id, disabled = false) },
                end = { state ->
                    state.copy(
                        toastMessage = viewModel.context.getString(R.string.bulk_enable),
                        selectedIds = emptySet(),
                        isBulkToggling = false,
                    )
                },
            )
        }
    }

    /**
     * Runs action on each id in order, then clears the selection (keeping failed ids selected)
     * and reloads once at the end.
     */
    private suspend fun processEach(
        viewModel: AddSecretViewModel,
        begin: (UiState) -> UiState,
        action: suspend (String) -> Unit,
        end: (UiState) -> UiState,
    ) {
        // begin sets the busy flag, resets bulkProgress to 0 and sets bulkTotal to items.size, so
        // the UI can show done out of total.
        viewModel._uiState.update { begin(it) }
        val failed = mutableListOf<String>()
        var firstFailure: Throwable? = null
        for ((index, id) in items.withIndex()) {
            // A failed entry is recorded and skipped; progress still advances.
            runCatching { action(id) }.onFailure { e ->
                if (e is CancellationException) throw e
                failed += id
                // Only the first exception is kept; later failures add their id but their messages
                // are dropped.
                if (firstFailure == null) firstFailure = e
            }
            // Progress counts attempted ids, not successes: with three ids where the second fails,
            // it goes 1, 2, 3.
            viewModel._uiState.update { it.copy(bulkProgress = index + 1) }
        }
        val error = firstFailure
        viewModel._uiState.update { state ->
            val done = end(state)
            // On any failure the end state is overridden: the toast shows the first error's
            // message, or its toString when the message is null, and only the failed ids stay
            // selected, so in the example above just the second id remains for a retry.
            if (error == null) done
            else done.copy(toastMessage = error.message ?: error.toString(), selectedIds = failed.toSet())
        }
        viewModel.reload()
    }

    private suspend fun deleteExpiredCards(viewModel: CardHistoryViewModel) {
        val result = runCatching {
            // A non-empty cached list is used as is; only an empty cache triggers a fetch.
            var cards = viewModel.expiredCards
            if (cards.isEmpty()) {
                cards = viewModel.userManager.fetchExpiredCards()
            }
            if (profile != null) {
                // Cards with a null profile count as "unknown", so a profile filter of "unknown"
                // matches them.
                cards = cards.filter { (it.profile ?: "unknown") == profile }
            }
            // With limit 0 the batch is empty and the run fails with the no-expired-cards message.
            val batch = cards.take(limit)
            if (batch.isEmpty()) {
                throw IllegalStateException(viewModel.context.getString(R.string.card_none_expired))
            }
            viewModel.userManager.deleteCards(batch)
        }
        if (result.isSuccess) {
            val deleted = result.getOrThrow()
            // yield lets a pending cancellation surface before the success state is written.
            yield()
            viewModel.applyUpdate { it.copy(deletedCount = deleted) }
            viewModel.clearBusy()
            viewModel.reload()
        }
        val failure = result.exceptionOrNull() ?: return
        yield()
        // Cancellation caught by runCatching is rethrown here rather than shown as an error.
        if (failure is CancellationException) throw failure
        // A session error only sets sessionExpired and returns, skipping both errorMessage and
        // clearBusy.
        if (viewModel.isSessionError(failure)) {
            viewModel.updateState { it.copy(sessionExpired = true) }
            return
        }
        viewModel.applyUpdate { it.copy(errorMessage = failure.message) }
        viewModel.clearBusy()
    }
}
