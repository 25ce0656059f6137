/*
 * Runs one of five router actions for the diagnostics screen and writes the outcome into the
 * owner's uiState. caseIndex picks the routine. Each routine casts the untyped firstArg, secondArg
 * and pending to the types it needs, then calls the diagnoser, mostly through runExclusive.
 * Results, cancellations and errors are written to owner.uiState only while generation still
 * equals owner.requestCounter, so a newer request always wins. Each routine rethrows
 * CancellationException, some after a state update, and turns other exceptions into error fields
 * through DiagnosticsViewModel.formatError.
 */
package ui.diagnostics

import app.dashboard.RouterActionTask2
import app.mikrotik.operation.DeviceItem
import app.router.ConditionCheck
import app.router.ConnectionInfo
import app.router.DeviceUnreachableException
import app.router.RogueDhcpAccessSession
import app.router.RogueDhcpChangeResult
import app.router.RogueDhcpDiagnoser
import app.router.RogueDhcpReport
import app.router.RogueDhcpServerEvidence
import app.router.RogueDhcpUndo
import app.router.RogueUndoStore
import app.router.SettingsEntry
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

/**
 * generation is the request number taken when this action was created; owner.requestCounter is
 * read at each write and compared with it. pending is read only by cases one and two.
 */
class ActionLambda(
    private val caseIndex: Int,
    private val repository: RogueDhcpDiagnoser,
    private val generation: Int,
    private val owner: DiagnosticsViewModel,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val pending: Any? = null
) {

    /**
     * caseIndex values 0 to 3 pick their own routine, and any other value, including a negative
     * one, runs case four.
     */
    suspend fun run(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> runCaseZero()
            1 -> runCaseOne()
            2 -> runCaseTwo()
            3 -> runCaseThree()
            else -> runCaseFour()
        }
    }

    private suspend fun runCaseZero() {
        // This cast is outside the try, so a wrong secondArg type leaves run as a
        // ClassCastException instead of setting actionFailed.
        val targetSubnet = secondArg as DiagnosisState
        val message = targetSubnet.label
        try {
            val baseLabel = firstArg as SettingsEntry
            // If runExclusive returns anything other than a RogueDhcpChangeResult, the cast throws
            // inside the try and is reported as actionFailed.
            val successCode = repository.runExclusive(RouterActionTask2(repository, baseLabel)) as RogueDhcpChangeResult
            val closedAcl = successCode.undo
            if (closedAcl != null) {
                // Storing the undo is best effort; a failure here does not fail the change.
                runCatching {
                    owner.repository?.saveUndo(closedAcl)
                }
            }
            // The report is rebuilt after the change, using the label captured before the change
            // was made.
            val report = repository.diagnose(message)
            // Example: this action was created with generation 3, and a newer request moved
            // requestCounter to 4, so the report is dropped and uiState is untouched.
            if (generation == owner.requestCounter) {
                // The label falls back to the old one when the report has none, and undo falls
                // back to the one already held in state.
                owner.uiState.value = owner.uiState.value.copy(
                    report = report,
                    label = report.label ?: message,
                    undo = successCode.undo ?: targetSubnet.undo,
                    changeStage = successCode.stage,
                    busy = false
                )
            }
        } catch (e: CancellationException) {
            // The state is marked cancelled, and the exception is rethrown so coroutine
            // cancellation still propagates.
            if (generation == owner.requestCounter) {
                owner.uiState.value = owner.uiState.value.copy(actionCancelled = true, busy = false)
            }
            throw e
        } catch (e: Exception) {
            if (generation == owner.requestCounter) {
                owner.uiState.value = owner.uiState.value.copy(
                    actionFailed = true,
                    busy = false,
                    actionError = DiagnosticsViewModel.formatError(e)
                )
            }
        }
    }

    private suspend fun runCaseOne() {
        // Here secondArg is an optional message shown with the access status.
        val targetSubnet = secondArg as String?
        try {
            val baseLabel = pending as RogueDhcpAccessSession
            val contributorPool = repository.runExclusive(ConditionCheck(repository, baseLabel)) as RogueUndoStore
            // Closing counts as proven only if the store is closed or expired. Example:
            // closed=false and expired=true passes, while both false throws and ends up in the
            // generic catch as FAILED.
            if (!contributorPool.closed && !contributorPool.expired) {
                throw IllegalStateException("Temporary access could not be proven closed")
            }
            if (generation == owner.requestCounter) {
                owner.uiState.value = owner.uiState.value.copy(
                    accessStatus = firstArg as AccessStatus,
                    accessSession = null,
                    accessReady = false,
                    accessMessage = targetSubnet,
                    busy = false
                )
            }
        } catch (e: CancellationException) {
            // A cancellation here rethrows without touching state, so busy keeps whatever value it
            // had.
            throw e
        } catch (e: Exception) {
            if (generation == owner.requestCounter) {
                // Example: the message "m" and the formatted error "e" become "m • e". With a null
                // message, only "e" remains.
                owner.uiState.value = owner.uiState.value.copy(
                    accessStatus = AccessStatus.FAILED,
                    accessMessage = listOfNotNull(targetSubnet, DiagnosticsViewModel.formatError(e)).joinToString(" \u2022 "),
                    busy = false
                )
            }
        }
    }

    private suspend fun runCaseTwo() {
        try {
            // Case two first runs the same closing check as case one before it refreshes the
            // report.
            val baseLabel = pending as RogueDhcpAccessSession
            val contributorPool = repository.runExclusive(ConditionCheck(repository, baseLabel)) as RogueUndoStore
            if (!contributorPool.closed && !contributorPool.expired) {
                throw IllegalStateException("Temporary access could not be proven closed")
            }
            if (generation == owner.requestCounter) {
                // This update marks access CLOSED but leaves busy set, because the report refresh
                // below still has to run.
                owner.uiState.value = owner.uiState.value.copy(
                    accessStatus = AccessStatus.CLOSED,
                    accessSession = null
                )
            }
            val matchingValue = firstArg as RogueDhcpReport
            val report = repository.runExclusive(RouterActionTask2(repository, matchingValue)) as RogueDhcpReport
            if (generation == owner.requestCounter) {
                // The label falls back to secondArg's label. That cast runs inside the try, so a
                // wrong type is reported as FAILED.
                owner.uiState.value = owner.uiState.value.copy(
                    report = report,
                    label = report.label ?: (secondArg as DiagnosisState).label,
                    accessStatus = AccessStatus.CLOSED,
                    accessSession = null,
                    busy = false,
                    closingAccess = false
                )
            }
        } catch (e: CancellationException) {
            // Unlike the other routines, a cancellation here records the access as EXPIRED and
            // clears the session.
            if (generation == owner.requestCounter) {
                owner.uiState.value = owner.uiState.value.copy(
                    accessStatus = AccessStatus.EXPIRED,
                    accessSession = null,
                    busy = false,
                    closingAccess = false
                )
            }
            throw e
        } catch (e: Exception) {
            if (generation == owner.requestCounter) {
                // The current accessSession is kept. If the failure came from the report refresh,
                // the update at 117 has already set it to null.
                owner.uiState.value = owner.uiState.value.copy(
                    accessStatus = AccessStatus.FAILED,
                    accessSession = owner.uiState.value.accessSession,
                    accessMessage = DiagnosticsViewModel.formatError(e),
                    busy = false,
                    closingAccess = false
                )
            }
        }
    }

    private suspend fun runCaseThree() {
        try {
            val baseLabel = firstArg as RogueDhcpReport
            val evidence = secondArg as RogueDhcpServerEvidence
            // Opening the access is called directly on the diagnoser, not through runExclusive.
            val session = repository.openTemporaryAccess(baseLabel, evidence)
            if (generation == owner.requestCounter) {
                owner.uiState.value = owner.uiState.value.copy(
                    accessStatus = AccessStatus.READY,
                    accessSession = session,
                    accessReady = true,
                    busy = false
                )
                // Expiry is scheduled only for the current request, after the session has been
                // published to state.
                owner.scheduleAccessExpiry(session)
            } else {
                // The request is stale, so the access it opened is closed again.
                runCatching {
                    // Any failure is swallowed, the result is discarded, and uiState is not
                    // changed for a stale request.
                    repository.runExclusive(ConditionCheck(repository, session)) as RogueUndoStore
                }
            }
        } catch (e: DeviceUnreachableException) {
            // This handler comes before the generic one, so an unreachable device shows
            // UNREACHABLE with the exception's reason instead of FAILED.
            if (generation == owner.requestCounter) {
                owner.uiState.value = owner.uiState.value.copy(
                    accessStatus = AccessStatus.UNREACHABLE,
                    accessSession = null,
                    accessReady = false,
                    accessMessage = e.reason,
                    busy = false
                )
            }
        } catch (e: CancellationException) {
            // Cancellation here reports FAILED with the formatted error and leaves accessSession
            // and accessReady as they were, then rethrows.
            if (generation == owner.requestCounter) {
                owner.uiState.value = owner.uiState.value.copy(
                    accessStatus = AccessStatus.FAILED,
                    accessMessage = DiagnosticsViewModel.formatError(e),
                    busy = false
                )
            }
            throw e
        } catch (e: Exception) {
            if (generation == owner.requestCounter) {
                owner.uiState.value = owner.uiState.value.copy(
                    accessStatus = AccessStatus.FAILED,
                    accessSession = null,
                    accessReady = false,
                    accessMessage = DiagnosticsViewModel.formatError(e),
                    busy = false
                )
            }
        }
    }

    private suspend fun runCaseFour() {
        val targetSubnet = secondArg as DiagnosisState
        val message = targetSubnet.label
        // These casts sit outside the try, so a type mismatch escapes run instead of setting
        // actionFailed.
        val baseLabel = firstArg as RogueDhcpUndo
        try {
            val successCode = repository.runExclusive(ConnectionInfo(repository, baseLabel)) as RogueDhcpChangeResult
            // Only a CONFIRMED stage removes the stored undo. Any other stage leaves it saved.
            if (successCode.stage == DeviceItem.CONFIRMED) {
                // Dropping the applied undo is best effort.
                runCatching {
                    owner.repository?.removeUndo(baseLabel)
                }
            }
            val report = repository.diagnose(message)
            if (generation == owner.requestCounter) {
                val stage = successCode.stage
                // After CONFIRMED, undo is cleared. For every other stage, baseLabel stays in
                // state as the undo.
                owner.uiState.value = owner.uiState.value.copy(
                    report = report,
                    label = report.label ?: message,
                    undo = if (stage == DeviceItem.CONFIRMED) null else baseLabel,
                    changeStage = stage,
                    busy = false
                )
            }
        } catch (e: CancellationException) {
            // A cancellation is handled the same way as in case zero, by setting actionCancelled,
            // clearing busy and rethrowing.
            if (generation == owner.requestCounter) {
                owner.uiState.value = owner.uiState.value.copy(actionCancelled = true, busy = false)
            }
            throw e
        } catch (e: Exception) {
            if (generation == owner.requestCounter) {
                owner.uiState.value = owner.uiState.value.copy(
                    actionFailed = true,
                    busy = false,
                    actionError = DiagnosticsViewModel.formatError(e)
                )
            }
        }
    }
}
