/*
 * Runs one of two background jobs for CardHistoryViewModel, chosen by mode, and reports progress
 * through the owner's state updates. One job reads summaries of generated and deleted card entries
 * from the audit store into state. The other syncs the auto-delete flag and then reloads history.
 */
package app.ui.cardmanagement

import java.util.concurrent.CancellationException

import app.settings2.AuditSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ui.accesspoints.q

internal class HistorySyncTask(
    private val owner: CardHistoryViewModel,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only 0 loads history; any other value runs the automation sync.
        when (mode) {
            0 -> runHistory()
            else -> runAutomationSync()
        }
    }

    private suspend fun runHistory() {
        owner.runWithState { it.copy(loadingHistory = true, error = null) }
        try {
            val sources = listOf(AuditSource.UM_GENERATED, AuditSource.UM_DELETED)
            val logger = owner.cardDataLogger
            // Only the summary read moves to the IO dispatcher; state updates stay in the caller's
            // context.
            val results = withContext(Dispatchers.IO) {
                logger.summarize(sources)
            }
            // getValue throws if summarize leaves out a source, which the generic catch then
            // reports.
            val generated = results.getValue(AuditSource.UM_GENERATED)
            val deleted = results.getValue(AuditSource.UM_DELETED)
            owner.runWithState { it.copy(generatedEntries = generated, deletedEntries = deleted) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            q()
            if (owner.isSessionExpired(e)) owner.updateState { it.copy(sessionExpired = true) }
            owner.runWithState { it.copy(error = UiText.DynamicString("خطأ غير معروف")) }
        } finally {
            owner.runWithState { it.copy(loadingHistory = false) }
        }
    }

    private suspend fun runAutomationSync() {
        owner.runWithState { it.copy(autoDeleteLoading = true) }
        // No catch here, so a failing syncHistory still clears autoDeleteLoading but skips the
        // history reload.
        try {
            val synced = owner.cardDataLogger.syncHistory()
            owner.runWithState { it.copy(autoDeleteEnabled = synced) }
        } finally {
            owner.runWithState { it.copy(autoDeleteLoading = false) }
        }
        owner.loadHistory()
        owner.loadHistory()
    }
}
