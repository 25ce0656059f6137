/*
 * Suspend lambda that fetches the hotspot card batch from the view model's batch service and shows
 * the result in the view model's state. ListUtils.toBatchOutcome turns the batch into an outcome.
 * An empty outcome sets a notice, while an open-existing or completed outcome rebuilds the
 * generated user list and copies the batch's username and line into state. Ordinary exceptions
 * become a notice through DurationParser.errorMessage, and cancellation or other throwables are
 * kept. On every path restoringSession is then copied from sessionRestoreRequested, and any kept
 * error is rethrown afterwards.
 */
package ui.cardgenerator

import kotlin.coroutines.jvm.internal.SuspendLambda
import com.galnemex.mikrotik.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import ui.accesspoints.CoroutineUtils
import ui.accesspoints.ListUtils
import app.cardbatch.BackendType
import app.cardbatch.CardBatch
import app.subscriber.DurationParser

internal class LoadHotspotStateCoroutine(
    private val viewModel: CardGeneratorViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Any?> {
        @Suppress("UNCHECKED_CAST")
        return LoadHotspotStateCoroutine(viewModel, completion as Continuation<Any?>?)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as LoadHotspotStateCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // A label of 0 means a first start and 1 means the fetch suspended and is now resuming
        // with its result.
        val resumed = label != 0
        if (resumed) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        } else {
            CoroutineUtils.throwOnFailure(result)
        }

        var error: Throwable? = null
        try {
            val batch: Any?
            if (resumed) {
                CoroutineUtils.throwOnFailure(result)
                // On resume, the fetched batch arrives as the resume argument once it has passed
                // the failure check.
                batch = result
            } else {
                // The label is set before the call so that a later resume takes the branch above
                // instead of fetching again.
                label = 1
                batch = viewModel.batchService.fetchCardBatch(BackendType.HOTSPOT, this)
                if (batch === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // The batch may be null here, but the two branches that list users assert it is
            // non-null with !!.
            val localBatch = batch as CardBatch?
            val outcome = ListUtils.toBatchOutcome(localBatch)

            when (outcome) {
                BatchOutcomeEmpty -> {
                    val state = viewModel._state
                    while (true) {
                        val old = state.value
                        val msg = viewModel.context.getString(R.string.w2_batch_empty).toString()
                        val new = old.copy(
                            notice = msg,
                            activeBatch = localBatch
                        )
                        if (state.compareAndSet(old, new)) break
                    }
                }

                is OpenExisting -> {
                    val state = viewModel._state
                    while (true) {
                        val old = state.value
                        // The list is rebuilt inside the retry loop, and a null password becomes
                        // an empty string, e.g. user u1 with no password yields GeneratedUser2(u1,
                        // "").
                        val generated = localBatch!!.users().map {
                            GeneratedUser2(
                                mnemonic = it.username,
                                password = if (it.password != null) it.password else ""
                            )
                        }
                        // Unlike the completed branch, this one records the outcome's uri as
                        // pendingOpenResultUri and sets isGenerated to false.
                        val new = old.copy(
                            generatedUsers = generated,
                            pendingOpenResultUri = outcome.uri,
                            backendType = localBatch.username,
                            selectedPrefix = localBatch.line,
                            isGenerated = false,
                            activeBatch = localBatch
                        )
                        if (state.compareAndSet(old, new)) break
                    }
                }

                BatchOutcomeCompleted -> {
                    val state = viewModel._state
                    while (true) {
                        val old = state.value
                        val generated = localBatch!!.users().map {
                            GeneratedUser2(
                                mnemonic = it.username,
                                password = if (it.password != null) it.password else ""
                            )
                        }
                        // Here isGenerated is true and pendingOpenResultUri is left as it was.
                        val new = old.copy(
                            generatedUsers = generated,
                            isGenerated = true,
                            backendType = localBatch.username,
                            selectedPrefix = localBatch.line,
                            activeBatch = localBatch
                        )
                        if (state.compareAndSet(old, new)) break
                    }
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is held rather than handled, so the final state update still runs
            // before the coroutine rethrows it.
            error = e
        } catch (e: Exception) {
            try {
                val state = viewModel._state
                while (true) {
                    val old = state.value
                    val msg = DurationParser.errorMessage(e)
                    val new = old.copy(
                        notice = msg
                    )
                    if (state.compareAndSet(old, new)) break
                }
            } catch (t: Throwable) {
                error = t
            }
        } catch (e: Throwable) {
            error = e
        }

        // Runs after success and after any failure
        val state = viewModel._state
        while (true) {
            val old = state.value
            // For example, if sessionRestoreRequested is true, restoringSession becomes true
            // whether the load succeeded or failed.
            val new = old.copy(restoringSession = old.sessionRestoreRequested)
            if (state.compareAndSet(old, new)) break
        }
        // A held error is rethrown only after restoringSession has been written.
        if (error != null) {
            throw error
        }
        return Unit
    }
}
