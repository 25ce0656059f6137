/*
 * Coordinates card batches. tryAcquire and release keep at most one scope per routerKey in
 * running. execute generates the cards and saves the CardBatch after the creation and the
 * activation of each chunk. finishBatch closes a batch after export and writes its audit entry
 * once, and latestBatch reads the newest snapshot back through SnapshotLoader. isActive ties the
 * work to the current session: execute checks it before starting and again before each chunk.
 */
package app.cardbatch

import app.mikrotik.operation.OperationScope
import app.network2.GeneratedUser2
import app.session.SessionStore
import app.settings2.AuditFileStore
import app.settings2.AuditSource
import app.settings2.RouterStore
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.flow.first
import ui.cardgenerator.CardGenerationFinalReport
import ui.cardgenerator.CardGenerationProgress
import ui.cardgenerator.CardGenerationRequest
import ui.cardgenerator.CardGenerationResult
import ui.cardgenerator.ProgressPhase

/**
 * Runs card generation batches: one batch at a time per router session, each card tracked in a
 * [CardBatch] snapshot that is saved after every step, so an interrupted run can be found again
 * and its cards of unknown outcome checked.
 */
class CardBatchManager(
    /** The router session record; a batch belongs to the session its scope was taken on. */
    val scopeRegistry: SessionStore,
    private val routerStore: RouterStore,
    private val store: CardBatchStore,
    private val auditStore: AuditFileStore,
) {
    /**
     * Maps routerKey to the scope that holds it. It is shared across coroutines, so the atomic
     * putIfAbsent and the two-argument remove decide who owns a router.
     */
    private val running = ConcurrentHashMap<String, OperationScope>()

    /** Claims the router of [scope] for one batch; false while another batch runs there. */
    fun tryAcquire(scope: OperationScope): Boolean =
        scopeRegistry.isCurrent(scope) && running.putIfAbsent(scope.routerKey, scope) == null

    /**
     * The entry is removed only if it still maps to this scope, so a late release cannot drop a
     * claim that another scope has taken since.
     */
    fun release(scope: OperationScope) {
        running.remove(scope.routerKey, scope)
    }

    /** Whether [scope] still belongs to the current router session. */
    fun isActive(scope: OperationScope): Boolean = scopeRegistry.isCurrent(scope)

    /** The coroutine context a batch of [scope] runs in, named after its operation. */
    fun createTimedScope(scope: OperationScope): CoroutineContext = CoroutineName("card-batch-" + scope.operationId)

    /** The newest saved batch of the current account and router for [backend], or null. */
    suspend fun latestBatch(backend: BackendKind): CardBatch? {
        // With no active router there is nothing to load, so null is returned without reading the
        // store.
        val session = scopeRegistry.activeRouter.value ?: return null
        // accountId falls back to the session's savedRouterId when no user id is stored.
        return SnapshotLoader(store, accountId(session.savedRouterId), session.key, backend).load()
    }

    /**
     * Closes [batch] after its PDF export: the artifact uri is kept, the generated cards are written
     * to the router's audit log once, and the finished batch is saved.
     */
    suspend fun finishBatch(batch: CardBatch, artifactUri: String?, exportFailed: Boolean): CardBatch {
        // artifact becomes PDF only when a uri came back and the export did not fail; otherwise
        // the earlier artifact stays. label takes the uri even when exportFailed is true, and
        // keeps the old label when the uri is null.
        var finished = batch.copy(
            finished = true,
            artifact = if (artifactUri != null && !exportFailed) Artifact.PDF else batch.artifact,
            label = artifactUri ?: batch.label,
            revision = System.currentTimeMillis(),
        )
        // A batch with no confirmed cards writes no audit entry and keeps auditPersisted false.
        val confirmed = finished.confirmedItems().size
        // auditPersisted makes the write happen once: calling finishBatch again on the returned
        // batch skips it.
        if (!finished.auditPersisted && confirmed > 0) {
            val kind = if (batch.backend == BackendKind.HOTSPOT) AuditSource.HS_GENERATED else AuditSource.UM_GENERATED
            // The entry is booked under the batch's router key and profile with the confirmed
            // count, so 48 of 50 cards confirmed records 48.
            auditStore.commit(auditStore.reserve(kind, batch.scope.routerKey, batch.profile), confirmed)
            finished = finished.copy(auditPersisted = true)
        }
        // The batch is saved under the same key as the run's earlier snapshots, because scope and
        // account are unchanged, so it replaces them.
        store.save(finished)
        return finished
    }

    /**
     * Generates [request]'s cards through [backend]: picks usernames that are free on the router,
     * creates them, then activates them, [CardGenerationRequest.batchSize] at a time. Every step
     * is saved and reported to [onProgress]; an error stops the run and is returned in the report
     * with the phase it stopped in.
     */
    internal suspend fun execute(
        scope: OperationScope,
        request: CardGenerationRequest,
        backend: SyncBackend,
        onProgress: (CardGenerationProgress) -> Unit,
    ): CardGenerationResult {
        // This check is outside the try, so a stale scope throws IllegalStateException to the
        // caller before anything is listed or saved.
        check(isActive(scope))
        // totalUnits is one unit beyond the cards: for 10 cards it is 11, while completedWorkUnits
        // below reaches at most 10.
        val totalUnits = request.requestedCount + 1
        var progress = CardGenerationProgress(request.requestedCount, totalUnits)
        onProgress(progress)

        // These are the names already on the router under the prefix, with nulls dropped. Errors
        // from listNames or queryIds propagate, because they run outside the try.
        val existing = backend.listNames(request.prefix).filterNotNull().toSet()
        // Nulls are dropped, so users can be shorter than requestedCount. The batch and the loop
        // use users, while the report still states requestedCount.
        val users = backend.queryIds(request.requestedCount, request.usernameLength, request.passwordLength, request.prefix, existing)
            .filterNotNull()
        val session = scopeRegistry.activeRouter.value
        // Without an active session the account falls back to the scope's routerKey.
        var batch = CardBatch(
            scope = scope,
            accountId = accountId(session?.savedRouterId ?: scope.routerKey),
            backend = backend.backend,
            requestedCount = request.requestedCount,
            profile = request.profileDisplayName ?: request.profileRef,
            prefix = request.prefix,
            startTime = System.currentTimeMillis(),
            items = users.map { CardBatchItem(it.username, it.password, ItemState.SUBMITTED) },
            finished = false,
            auditPersisted = false,
            artifact = Artifact.NONE,
            label = null,
            revision = System.currentTimeMillis(),
        )
        // The batch is saved before any card is sent, so an interrupted run leaves every card
        // SUBMITTED in the store.
        store.save(batch)

        var phase = ProgressPhase.CREATING
        var created = 0
        var activated = 0
        var skipped = 0
        var failed = 0
        var fatal: Throwable? = null
        try {
            // A batchSize below 1 is treated as 1. For example, 25 cards with batchSize 10 give
            // chunks of 10, 10 and 5; chunked never yields an empty chunk, so first() below always
            // has an element.
            for (chunk in users.chunked(request.batchSize.coerceAtLeast(1))) {
                // This check is inside the try, so a session change between chunks is caught below
                // as the fatal error, with phase still set by the previous step.
                check(isActive(scope))
                phase = ProgressPhase.CREATING
                progress = progress.copy(currentPhase = phase, currentItem = chunk.first().username)
                onProgress(progress)
                val creation = backend.syncAll(chunk)
                val createdNames = creation.succeeded.map { it.username }.toSet()
                // Duplicates are marked FAILED in the batch, yet they are counted as skipped, not
                // failed, in the progress.
                val failedNames = creation.failures.map { it.item.username }.toSet() + creation.duplicates.map { it.username }
                // FAILED is applied second, so a name in both sets ends up FAILED.
                batch = batch.withStates(createdNames, ItemState.CREATED).withStates(failedNames, ItemState.FAILED)
                // The new revision goes only on the saved copy; batch itself keeps its earlier
                // revision.
                store.save(batch.copy(revision = System.currentTimeMillis()))
                created += creation.succeeded.size
                skipped += creation.duplicates.size
                failed += creation.failures.size
                progress = progress.copy(createdCount = created, skippedExistingCount = skipped, failedCount = failed)
                onProgress(progress)
                // The chunk's states and counts are saved before the first creation error is
                // thrown, so the snapshot keeps what did succeed.
                creation.failures.firstOrNull()?.let { throw it.error }

                phase = ProgressPhase.ACTIVATING
                progress = progress.copy(currentPhase = phase)
                onProgress(progress)
                // Only the cards this chunk created are activated; duplicates and creation
                // failures are not.
                val activation = backend.submitAll(creation.succeeded)
                val activeNames = activation.succeeded.map { it.username }.toSet()
                batch = batch.withStates(activeNames, ItemState.CONFIRMED)
                    .withStates(activation.failures.map { it.item.username }.toSet(), ItemState.FAILED)
                store.save(batch.copy(revision = System.currentTimeMillis()))
                activated += activation.succeeded.size
                failed += activation.failures.size
                // completedWorkUnits counts each card once: activated, skipped as a duplicate, or
                // failed in either step.
                progress = progress.copy(
                    activatedCount = activated,
                    failedCount = failed,
                    completedWorkUnits = activated + skipped + failed,
                )
                onProgress(progress)
                // An activation error stops the run only after the chunk's states have been saved.
                activation.failures.firstOrNull()?.let { throw it.error }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than recorded, so the pending cards are not marked
            // unknown and the coroutine cancels normally.
            throw e
        } catch (e: Exception) {
            // Any other exception, including a failed isActive check, ends the loop and is kept as
            // fatal.
            fatal = e
        }
        // Only a caught failure leads here; a run that finished every chunk skips this extra save.
        if (fatal != null) {
            // Cards sent but never seen back stay of unknown outcome in the saved batch.
            batch = batch.markPendingAsUnknown()
            store.save(batch.copy(revision = System.currentTimeMillis()))
        }
        // The successful users come from the batch's item states, not from the counters.
        val successful: List<GeneratedUser2> = batch.confirmedItems()
        return CardGenerationResult(
            successfulUsers = successful,
            report = CardGenerationFinalReport(
                requestedCount = request.requestedCount,
                successfulCount = successful.size,
                createdCount = created,
                skippedExistingCount = skipped,
                failedCount = failed,
                retryCount = 0,
                fatalError = fatal,
                fatalPhase = if (fatal != null) phase else null,
            ),
            batch = batch,
        )
    }

    /**
     * A stored user id that is null, empty or blank, such as "   ", falls back to the given value.
     */
    private suspend fun accountId(fallback: String): String =
        routerStore.userId.first()?.takeIf { it.isNotBlank() } ?: fallback

    /**
     * An empty name set returns the same batch without copying its items.
     */
    private fun CardBatch.withStates(names: Set<String>, state: ItemState): CardBatch =
        if (names.isEmpty()) this else copy(items = items.map { if (it.username in names) it.withState(state) else it })
}
