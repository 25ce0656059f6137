/*
 * Holds the suspended state of owner.syncUsers(false, ...) between suspensions. On each resume it
 * stores the result and re-enters that call with itself.
 */
package app.ui.usermanager

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.d0
import kotlin.jvm.internal.Ref

class ResumableContinuation(
    val owner: UsersViewModel,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    lateinit var viewModel: UsersViewModel
    var firstRef: Ref.ObjectRef<Any?>? = null
    var secondRef: d0? = null
    var iterator: Iterator<*>? = null
    var flag: Boolean = false
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit while keeping the lower bits of label.
        label = label or Int.MIN_VALUE
        return owner.syncUsers(false, this)
    }
}
