/*
 * Copies values from flow emissions into the discovery view model's shared UI state. Each instance
 * is a two-argument suspend function, and its type picks the update. Type 0 takes a
 * Boolean-and-scheme pair for the browser settings. Any other type takes a five-item list for the
 * auto-open, repair and bypass-expiry fields. invoke wraps the emitted value in a fresh instance
 * and runs it at once without suspending, and both updates write uiStateFlow through
 * compare-and-set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.accesspoints

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.MutableStateFlow

internal class HostActionLambda(
    val viewModel: ApDiscoveryViewModel,
    completion: Continuation<Any?>?,
    val type: Int
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * Holds the emitted value set by create; invokeSuspend reads it and casts it by type.
     */
    var value: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Any non-zero type becomes 1, which still selects the list branch.
        val lambda = HostActionLambda(viewModel, completion as Continuation<Any?>, if (type == 0) 0 else 1)
        lambda.value = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        (create(p1, p2) as HostActionLambda).invokeSuspend(Result.success(Unit))
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // If the result carries a failure, it is rethrown before any state changes.
        result.getOrThrow()
        when (type) {
            0 -> invokeTypeZero(value as Pair<Boolean, UrlScheme>)
            else -> invokeTypeOne(value as List<*>)
        }
        return Unit
    }

    private fun invokeTypeZero(pair: Pair<Boolean, UrlScheme>): Unit {
        val flow: MutableStateFlow<UiState> = viewModel.uiStateFlow
        // Only the flag and scheme come from the emission; the rest of the state is kept.
        val booleanValue = pair.component1()
        val scheme = pair.component2()
        var current: UiState
        // Retries until the state update is applied atomically
        do {
            current = flow.value
        } while (!flow.compareAndSet(
                current,
                current.copy(browserHttpAllowed = booleanValue, browserPreferredScheme = scheme)
            ))
    }

    private fun invokeTypeOne(list: List<*>): Unit {
        val flow: MutableStateFlow<UiState> = viewModel.uiStateFlow
        // Elements are read by position, so [true, false, 30, 60, 15] sets autoOpenReady true,
        // autoFollowSafeRepair false, and the range, IP and MAC expiries to 30, 60 and 15 minutes.
        // A shorter list or a wrong element type throws.
        val booleanValue = list[0] as Boolean
        val booleanValue2 = list[1] as Boolean
        val intValue = list[2] as Int
        val intValue2 = list[3] as Int
        val intValue3 = list[4] as Int
        var current: UiState
        // Retries until the state update is applied atomically
        do {
            current = flow.value
        } while (!flow.compareAndSet(
                current,
                current.copy(
                    autoOpenReady = booleanValue, autoFollowSafeRepair = booleanValue2,
                    rangeBypassExpiryMinutes = intValue, ipBypassExpiryMinutes = intValue2, macBypassExpiryMinutes = intValue3
                )
            ))
    }
}
