/*
 * Runs each mutating router command through a journaled sequence of stages and then tries to
 * confirm its effect by reading state back. submit classifies the command and checks scopeTracker
 * before and after each step. It appends VALIDATED, then SUBMITTED, runs the mutation, maps any
 * exception to a stage and detail code, and ends with a readback. reconcile takes a record left
 * UNKNOWN and reads back again; on a mismatch it may replay the command if the semantics and a
 * replay lambda allow it. Each returned record is appended first, and the cancellation paths
 * append their record and then rethrow.
 */
package app.mikrotik.operation

import app.mikrotik.api.ApiErrorException
import app.mikrotik.api.ApiException
import app.mikrotik.api.ConnectionException
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * When scopeTracker answers false for a scope, the flow stops and journals a stale or changed
 * record instead of going on.
 */
class OperationReconciler(
    private val scopeTracker: (OperationScope) -> Boolean,
    internal val journalStore: OperationJournalStore
) {
    /**
     * Gives the update time stamped on every record, while createdAt stays fixed for all records
     * of one flow.
     */
    private val timeSource: () -> Long = { System.currentTimeMillis() }

    /**
     * In every call here, reconciler is this, so the update time comes from this instance's
     * timeSource.
     */
    internal fun createOperation(scope: OperationScope, commandPath: String, semantics: AccessLevel, createdAt: Long, reconciler: OperationReconciler, stage: DeviceItem, detailCode: String?): OperationRecord {
        return OperationRecord(scope, commandPath, semantics, stage, createdAt, reconciler.timeSource.invoke().toLong(), detailCode)
    }

    /**
     * Copies scope, command, semantics and createdAt from the given record, so the entries of one
     * reconcile differ only in stage, detail code and update time.
     */
    internal fun createStagedOperation(record: OperationRecord, reconciler: OperationReconciler, stage: DeviceItem, detailCode: String?): OperationRecord {
        return OperationRecord(record.scope, record.commandPath, record.semantics, stage, record.createdAtEpochMs, reconciler.timeSource.invoke().toLong(), detailCode)
    }

    suspend fun submit(
        scope: OperationScope,
        commandPath: String,
        mutation: suspend () -> Unit,
        readback: suspend () -> Boolean?
    ): OperationRecord {
        val classify = OperationPolicy.classify(commandPath)
        // Read-only commands throw IllegalArgumentException before anything is journaled.
        require(classify != AccessLevel.READ_ONLY) { "Mutation command required" }
        // Used as createdAt for every record this submit writes.
        val now = this.timeSource.invoke().toLong()
        // Nothing has been sent yet, so a scope that is already stale is a definite FAILED rather
        // than UNKNOWN.
        if (!this.scopeTracker(scope)) {
            val stale = createOperation(scope, commandPath, classify, now, this, DeviceItem.FAILED, "STALE_OPERATION_SCOPE")
            this.journalStore.appendRecord(stale)
            return stale
        }
        this.journalStore.appendRecord(createOperation(scope, commandPath, classify, now, this, DeviceItem.VALIDATED, null))
        // Checked again after VALIDATED is written, so a scope change in between still fails
        // before the router is touched.
        if (!this.scopeTracker(scope)) {
            val stale = createOperation(scope, commandPath, classify, now, this, DeviceItem.FAILED, "STALE_OPERATION_SCOPE_BEFORE_SUBMIT")
            this.journalStore.appendRecord(stale)
            return stale
        }
        // Written before the mutation runs, so if the process dies mid-call the last entry shows
        // the command as possibly sent.
        this.journalStore.appendRecord(createOperation(scope, commandPath, classify, now, this, DeviceItem.SUBMITTED, null))
        try {
            mutation.invoke()
        } catch (e: CancellationException) {
            // The mutation may already have reached the router, so journal it even while cancelled.
            withContext(NonCancellable) {
                journalStore.appendRecord(createOperation(scope, commandPath, classify, now, this@OperationReconciler, DeviceItem.UNKNOWN, "CANCELLED_AFTER_SUBMIT"))
            }
            throw e
        } catch (e2: Exception) {
            // Order matters: ApiException and ApiErrorException mean the router answered, so they
            // are FAILED. The timeout test comes before the IOException test, so a
            // SocketTimeoutException gets TIMEOUT_AFTER_SUBMIT. Any other type, e.g.
            // IllegalStateException, becomes UNKNOWN with its simple class name as the detail.
            val pair = when {
                e2 is RouterOutcomeUnknownException -> DeviceItem.UNKNOWN to "CONNECTION_LOST_AFTER_SUBMIT"
                e2 is ApiException -> DeviceItem.FAILED to "AUTHENTICATION_REJECTED"
                e2 is ApiErrorException -> DeviceItem.FAILED to if (isPermissionDenied(e2)) "PERMISSION_DENIED" else "ROUTER_REJECTED"
                isTimeout(e2) -> DeviceItem.UNKNOWN to "TIMEOUT_AFTER_SUBMIT"
                e2 !is ConnectionException && e2 !is IOException -> DeviceItem.UNKNOWN to e2.javaClass.simpleName
                else -> DeviceItem.UNKNOWN to "CONNECTION_LOST_AFTER_SUBMIT"
            }
            val failed = createOperation(scope, commandPath, classify, now, this, pair.component1(), pair.component2())
            this.journalStore.appendRecord(failed)
            return failed
        }
        // The mutation succeeded but the scope moved, so its effect cannot be read back reliably
        // and the result stays UNKNOWN.
        if (!this.scopeTracker(scope)) {
            val changed = createOperation(scope, commandPath, classify, now, this, DeviceItem.UNKNOWN, "ROUTER_SCOPE_CHANGED")
            this.journalStore.appendRecord(changed)
            return changed
        }
        // confirmByReadback only builds the record and does not append it, so the append happens
        // here.
        val confirmed = confirmByReadback(scope, { stage, detailCode -> createOperation(scope, commandPath, classify, now, this, stage, detailCode) }, readback)
        this.journalStore.appendRecord(confirmed)
        return confirmed
    }

    suspend fun reconcile(record: OperationRecord, readback: suspend () -> Boolean?, replay: (suspend () -> Unit)?): OperationRecord {
        // These preconditions throw IllegalArgumentException and journal nothing.
        require(record.stage == DeviceItem.UNKNOWN) { "Only UNKNOWN operations can be reconciled" }
        require(record.semantics != AccessLevel.READ_ONLY) { "Mutation record required" }
        require(OperationPolicy.classify(record.commandPath) == record.semantics) { "Operation semantics do not match command" }
        if (!this.scopeTracker(record.scope)) {
            // The result stays UNKNOWN, so the record can be reconciled again later.
            val stale = createStagedOperation(record, this, DeviceItem.UNKNOWN, "STALE_OPERATION_SCOPE")
            this.journalStore.appendRecord(stale)
            return stale
        }
        val confirmByReadback = confirmByReadback(record.scope, { stage, detailCode -> createStagedOperation(record, this, stage, detailCode) }, readback)
        // Only a plain mismatch goes on to replay. A confirmation, or any other outcome such as a
        // timeout, an unavailable readback or a scope change, is journaled and returned as it is.
        if (confirmByReadback.stage == DeviceItem.CONFIRMED || confirmByReadback.detailCode != "READBACK_MISMATCH") {
            this.journalStore.appendRecord(confirmByReadback)
            return confirmByReadback
        }
        // For this kind of command, sending it again is not allowed, so the mismatch is left
        // UNKNOWN.
        if (record.semantics == AccessLevel.NON_REPLAYABLE_MUTATION) {
            val noReplay = createStagedOperation(record, this, DeviceItem.UNKNOWN, "READBACK_MISMATCH_NO_REPLAY")
            this.journalStore.appendRecord(noReplay)
            return noReplay
        }
        if (replay == null) {
            val unavailable = createStagedOperation(record, this, DeviceItem.UNKNOWN, "IDEMPOTENT_REPLAY_NOT_AVAILABLE")
            this.journalStore.appendRecord(unavailable)
            return unavailable
        }
        // Scope is checked once more right before the replay, because the first readback took
        // time.
        if (!this.scopeTracker(record.scope)) {
            val stale = createStagedOperation(record, this, DeviceItem.UNKNOWN, "STALE_OPERATION_SCOPE")
            this.journalStore.appendRecord(stale)
            return stale
        }
        // As in submit, this is journaled before the call, so an interrupted replay is visible in
        // the journal.
        this.journalStore.appendRecord(createStagedOperation(record, this, DeviceItem.SUBMITTED, "SAFE_IDEMPOTENT_REPLAY"))
        try {
            replay.invoke()
        } catch (e: CancellationException) {
            // The replay may already have reached the router, so journal it even while cancelled.
            withContext(NonCancellable) {
                journalStore.appendRecord(createStagedOperation(record, this@OperationReconciler, DeviceItem.UNKNOWN, "CANCELLED_DURING_SAFE_REPLAY"))
            }
            throw e
        } catch (e2: Exception) {
            val failed = classifyFailure(record, e2)
            this.journalStore.appendRecord(failed)
            return failed
        }
        // A second mismatch comes back as UNKNOWN READBACK_MISMATCH with no further replay.
        val replayed = confirmByReadback(record.scope, { stage, detailCode -> createStagedOperation(record, this, stage, detailCode) }, readback)
        this.journalStore.appendRecord(replayed)
        return replayed
    }

    /**
     * A cancelled readback is journaled here and rethrown. Other exceptions only produce a
     * returned record, and the caller appends it. A scope change takes priority over the exception
     * type.
     */
    private suspend fun confirmByReadback(scope: OperationScope, makeRecord: (DeviceItem, String?) -> OperationRecord, readback: suspend () -> Boolean?): OperationRecord {
        val invoke = try {
            readback.invoke()
        } catch (e: CancellationException) {
            withContext(NonCancellable) {
                journalStore.appendRecord(makeRecord.invoke(DeviceItem.UNKNOWN, "READBACK_CANCELLED"))
            }
            throw e
        } catch (e2: Exception) {
            return makeRecord.invoke(
                DeviceItem.UNKNOWN,
                if (!this.scopeTracker(scope)) "ROUTER_SCOPE_CHANGED"
                else if (e2 is ApiException) "READBACK_AUTHENTICATION_REJECTED"
                else if (e2 is ApiErrorException && isPermissionDenied(e2)) "READBACK_PERMISSION_DENIED"
                else if (e2 is ApiErrorException) "READBACK_REJECTED"
                else if (isTimeout(e2)) "READBACK_TIMEOUT"
                else if (e2 !is ConnectionException && e2 !is IOException) "READBACK_" + e2.javaClass.simpleName
                else "READBACK_CONNECTION_LOST"
            )
        }
        // Scope is checked even after a successful readback, because its answer may describe a
        // different scope.
        if (!this.scopeTracker(scope)) {
            return makeRecord.invoke(DeviceItem.UNKNOWN, "ROUTER_SCOPE_CHANGED")
        }
        // true gives CONFIRMED, false gives a mismatch, and null means the state could not be
        // read. Only CONFIRMED leaves UNKNOWN.
        return when (invoke) {
            true -> makeRecord.invoke(DeviceItem.CONFIRMED, null)
            false -> makeRecord.invoke(DeviceItem.UNKNOWN, "READBACK_MISMATCH")
            null -> makeRecord.invoke(DeviceItem.UNKNOWN, "READBACK_UNAVAILABLE")
        }
    }

    /**
     * Uses the same order as submit's mapping, with detail codes that name the replay.
     */
    private fun classifyFailure(record: OperationRecord, e: Exception): OperationRecord {
        val pair = when {
            e is RouterOutcomeUnknownException -> DeviceItem.UNKNOWN to "CONNECTION_LOST_DURING_SAFE_REPLAY"
            e is ApiException -> DeviceItem.FAILED to "AUTHENTICATION_REJECTED"
            e is ApiErrorException -> DeviceItem.FAILED to if (isPermissionDenied(e)) "PERMISSION_DENIED" else "ROUTER_REJECTED"
            isTimeout(e) -> DeviceItem.UNKNOWN to "TIMEOUT_DURING_SAFE_REPLAY"
            e !is ConnectionException && e !is IOException -> DeviceItem.UNKNOWN to e.javaClass.simpleName
            else -> DeviceItem.UNKNOWN to "CONNECTION_LOST_DURING_SAFE_REPLAY"
        }
        return createStagedOperation(record, this, pair.component1(), pair.component2())
    }

    companion object {
        /**
         * Walks the whole cause chain. For example, an IOException caused by a
         * SocketTimeoutException, or any cause whose message says "Read timed out", counts as a
         * timeout.
         */
        fun isTimeout(e: Exception): Boolean = generateSequence<Throwable>(e) { it.cause }.any { it is SocketTimeoutException || (it.message?.contains("timed out", ignoreCase = true) == true) }

        fun isPermissionDenied(e: ApiErrorException): Boolean {
            // Messages of the whole cause chain, joined and lowercased.
            val text = generateSequence<Throwable>(e) { it.cause }.mapNotNull { it.message }.joinToString(" ").lowercase(Locale.ROOT)
            // The text was lowercased with Locale.ROOT, so an exact match is enough. For example,
            // "Not Enough Permissions (9)" matches the second phrase.
            return listOf("permission denied", "not enough permissions", "not permitted", "not allowed").any { text.contains(it, ignoreCase = false) }
        }
    }
}
