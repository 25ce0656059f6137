/*
 * Runs one of three two-argument suspend bodies, chosen by caseIndex, as a hand-driven coroutine
 * state machine. Cases 0 and 1 await owner.c.f and every other index awaits owner.d. invoke makes
 * a fresh copy through create and starts it. invokeSuspend is then re-entered with label 1
 * whenever that awaited call suspends and later resumes.
 */
package androidx.room

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class m_2(
    private val owner: n_2,
    completion: Continuation<Any?>?,
    private val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    // Suspension point to resume from.
    private var label = 0

    /**
     * The value argument is ignored. Indexes 0 and 1 are copied as they are, and any other index
     * becomes 2. For example, caseIndex 7 yields a copy with 2, which still takes the same else
     * branch in invokeSuspend.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseIndex) {
            0 -> m_2(owner, completion as Continuation<Any?>, 0)
            1 -> m_2(owner, completion as Continuation<Any?>, 1)
            else -> m_2(owner, completion as Continuation<Any?>, 2)
        }
    }

    /**
     * p2 must be the caller's continuation. Each call builds a new instance so this object's label
     * is never reused, then runs its first step with a successful Unit result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val coroutine = create(p1, p2 as Continuation<*>) as m_2
                coroutine.invokeSuspend(Result.success(Unit))
            }
            1 -> {
                val coroutine = create(p1, p2 as Continuation<*>) as m_2
                coroutine.invokeSuspend(Result.success(Unit))
            }
            else -> {
                val coroutine = create(p1, p2 as Continuation<*>) as m_2
                coroutine.invokeSuspend(Result.success(Unit))
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            // Label 0 is the first entry. Label 1 means the awaited call has completed and control
            // came back through resume.
            0 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    // label is set before the call so that a later resume enters branch 1 instead
                    // of repeating the call.
                    label = 1
                    if (owner.c.f(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Rethrows a failure delivered by the awaited call. A success value is discarded
                // and the lambda finishes with Unit.
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            1 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    label = 1
                    if (owner.c.f(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            else -> when (label) {
                0 -> {
                    result.getOrThrow()
                    label = 1
                    if (owner.d(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }
}
