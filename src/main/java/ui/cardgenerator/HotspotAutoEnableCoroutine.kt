/*
 * Suspend lambda that re-enables each named hotspot in turn through the view model's hotspot
 * repository and then calls retry. When a call suspends, the iterator, scope and view model are
 * saved in fields and label becomes 1, so a resume re-enters the same loop at the next name. Any
 * throwable ends the loop, and its localized message goes into the view model's state as an error
 * toast before retry runs.
 */
package ui.cardgenerator

import kotlin.coroutines.jvm.internal.SuspendLambda
import app.mikrotik.operation.OperationScope
import app.ui.common.ToastType
import com.galnemex.mikrotik.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import ui.accesspoints.CoroutineUtils

internal class HotspotAutoEnableCoroutine(
    private val viewModel: HotspotCardViewModel,
    private val names: List<String>,
    private val session: OperationScope,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    private var label: Int = 0
    // Holds the launching scope at first, the view model once suspended
    private var owner: Any? = null
    private var iterator: Iterator<String>? = null
    private var currentSession: OperationScope? = null

    /**
     * Each launch gets a fresh instance with label 0, and invoke starts it at once.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Any?> {
        @Suppress("UNCHECKED_CAST")
        val coroutine = HotspotAutoEnableCoroutine(viewModel, names, session, completion as Continuation<Any?>?)
        coroutine.owner = value
        return coroutine
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as HotspotAutoEnableCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // A label of 0 means a first start and 1 means a resume after setHotspotDisabled
        // suspended; any other value is rejected.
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
            val iter: Iterator<String>
            val s: OperationScope
            val vm: HotspotCardViewModel
            if (resumed) {
                iter = iterator!!
                s = currentSession!!
                vm = owner as HotspotCardViewModel
                // A failed suspended call rethrows here, and the catch below ends the loop.
                CoroutineUtils.throwOnFailure(result)
            } else {
                iter = names.iterator()
                s = session
                vm = viewModel
            }

            while (iter.hasNext()) {
                val name = iter.next()
                owner = vm
                currentSession = s
                iterator = iter
                // These fields are set before the call because a suspension returns immediately,
                // and the resume reads them back.
                label = 1
                if (vm.hotspotRepository.setHotspotDisabled(this, name, false) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
        } catch (e: Throwable) {
            error = e
        }

        if (error != null) {
            val state = viewModel._state
            // Compare-and-set loop: if another writer changed the state between the read and the
            // write, the copy is rebuilt from the newer value.
            while (true) {
                val old = state.value
                val msgKey = R.string.card_error_hotspot_auto_enable_failed
                val errMsg = CoroutineUtils.getLocalizedString(viewModel.context, msgKey, error.localizedMessage ?: "")

                val new = old.copy(
                    errorMessage = errMsg,
                    errorType = ToastType.ERROR
                )
                if (state.compareAndSet(old, new)) break
            }
        }
        // Runs after success and after failure
        viewModel.retry()
        return Unit
    }
}
