/*
 * Runs one of two suspend refresh routines chosen by variant. Variant 0 loads the generated and
 * deleted audit sections on the IO dispatcher and applies a UserCountsReducer. Any other variant
 * loads profiles and then calls refreshHistory. Both routines end with a runStateUpdate in a
 * finally block, so that update runs on success, failure or cancellation.
 */
package app.ui.cardmanagement

import app.settings2.AuditLoadResult
import app.settings2.AuditSource
import app.settings2.ProfileLoader
import app.ui.BooleanStateReducer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.accesspoints.ListUtils

internal class RefreshSyncCoroutine(
    private val variant: Int,
    private val repository: CardManagementViewModel,
) {
    suspend operator fun invoke() {
        when (variant) {
            0 -> {
                repository.runStateUpdate(CardManagementStateLambda(13))
                try {
                    val sections = withContext(
                        Dispatchers.IO,
                        ProfileLoader(listOf(AuditSource.UM_GENERATED, AuditSource.UM_DELETED), repository.cardDataLogger),
                    )
                    // getValue throws if a source is missing, and the cast throws on any other
                    // type. Either error falls into the generic catch.
                    val generated = sections.getValue(AuditSource.UM_GENERATED) as AuditLoadResult
                    val deleted = sections.getValue(AuditSource.UM_DELETED) as AuditLoadResult
                    repository.runStateUpdate(UserCountsReducer(generated, deleted, 1))
                } catch (e: CancellationException) {
                    // Rethrowing first keeps cancellation from being handled as a load failure,
                    // and the finally block still runs.
                    throw e
                } catch (e: Exception) {
                    ListUtils.checkpoint()
                    if (repository.hasApiError(e)) {
                        val stateFlow = repository.uiState
                        // Atomic compare-and-set update of the UI state
                        while (true) {
                            // The loop retries until no concurrent update replaced the value
                            // between the read and the write.
                            val old = stateFlow.value
                            if (stateFlow.compareAndSet(old, old.copy(historySyncing = true))) break
                        }
                    }
                    repository.runStateUpdate(CardManagementStateLambda(15))
                } finally {
                    repository.runStateUpdate(CardManagementStateLambda(14))
                }
            }
            else -> {
                // There is no catch here, so a failure skips the reducer and refreshHistory and
                // propagates after the finally block.
                repository.runStateUpdate(CardManagementStateLambda(16))
                try {
                    val profiles = repository.cardDataLogger.runOnIo()
                    repository.runStateUpdate(BooleanStateReducer(3, profiles, repository))
                } finally {
                    repository.runStateUpdate(CardManagementStateLambda(17))
                }
                repository.refreshHistory()
                repository.refreshHistory()
            }
        }
    }
}
