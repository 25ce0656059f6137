/*
 * Runs a stored suspend block with itself as the continuation, wrapped as a two-argument suspend
 * lambda that ignores its CoroutineScope receiver. Label 0 starts the block, label 1 returns the
 * resumed value, and variant is only copied into new instances.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.router

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Runs the wrapped suspend block once and hands back its result.
internal class SuspendBlockLambda(
    val block: (Continuation<Any?>) -> Any?,
    completion: Continuation<Any?>?,
    val variant: Int
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The receiver value is dropped, and only block and variant carry over into the fresh
        // instance.
        return SuspendBlockLambda(block, completion as Continuation<Any?>, variant) as Continuation<Unit>
    }

    override fun invoke(receiver: CoroutineScope, completion: Continuation<Any?>): Any? {
        return (create(receiver, completion) as SuspendBlockLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.throwOnFailure()
                // Set before calling block, so a resume after suspension returns the result rather
                // than running the block again.
                label = 1
                return block(this)
            }
            1 -> {
                result.throwOnFailure()
                return result.getOrNull()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
