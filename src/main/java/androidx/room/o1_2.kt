/*
 * Walks sourceItems in order and, depending on each item's ordinal, awaits p1_2.c or p1_2.d with
 * the runner, state and the item's index. Before each await it saves its loop position, so a
 * resume continues with the next item rather than starting over.
 */
package androidx.room

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class o1_2(
    private val sourceItems: Array<x_2>,
    private val sourceRunner: p1_2,
    private val sourceState: d1_2,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    // Loop state kept across a suspension.
    private var savedIndex = 0
    private var savedPosition = 0
    /**
     * 0 means not started, and 1 or 2 means resuming after the c or d call.
     */
    private var label = 0

    /**
     * The value argument is ignored, and the three captured sources are shared with the copy.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return o1_2(sourceItems, sourceRunner, sourceState, completion as Continuation<Any?>)
    }

    /**
     * Each call starts a fresh instance, so saved loop state never leaks between runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val invocation = create(p1, p2 as Continuation<*>) as o1_2
        return invocation.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var position: Int
        var index: Int
        if (label != 0) {
            if (label != 1 && label != 2) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            index = savedIndex
            val resumedPosition = savedPosition
            // Rethrows a failure from the suspended call before the loop continues.
            result.getOrThrow()
            // Continue after the item whose call suspended.
            position = resumedPosition + 1
        } else {
            result.getOrThrow()
            position = 0
            index = 0
        }
        // index advances together with position, so it always equals the item's array position.
        while (position < sourceItems.size) {
            val item = sourceItems[position]
            val nextIndex = index + 1
            when (item.ordinal) {
                // Ordinal 0 items make no call but still advance index.
                0 -> {}
                1 -> {
                    // nextIndex is saved because a resume skips the increment at the bottom of the
                    // loop.
                    savedIndex = nextIndex
                    savedPosition = position
                    label = 1
                    if (p1_2.c(sourceRunner, sourceState, index, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                2 -> {
                    savedIndex = nextIndex
                    savedPosition = position
                    label = 2
                    if (p1_2.d(sourceRunner, sourceState, index, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                else -> throw com.google.crypto.tink.shaded.protobuf.d1_2()
            }
            index = nextIndex
            position++
        }
        // Reached only after every item has been handled without a pending suspension.
        return Unit
    }
}
