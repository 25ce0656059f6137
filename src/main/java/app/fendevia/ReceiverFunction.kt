package app.fendevia

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.serialization.descriptors.SerialDescriptor

// Bound two-argument function reference; variant selects which target is invoked.
class ReceiverFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val variant: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    override operator fun invoke(p0: Any?, p1: Any?): Any? {
        return when (variant) {
            0 -> {
                val service = p0 as String
                val enabled = p1 as Boolean
                val viewModel = receiver as TrafficViewModel
                // Only the web services can be toggled, and only one at a time; the pending service
                // is marked before launching, so a second tap arriving before the coroutine runs is
                // already rejected.
                viewModel.toggleGraphWebService(service, enabled)
                Unit
            }
            else -> {
                val descriptor = p0 as SerialDescriptor
                val index = (p1 as Number).toInt()
                val marker = receiver as l9.j_2
                val absent = !descriptor.i(index) && descriptor.h(index).c()
                // The computed flag is stored on the receiver and also returned to the caller.
                marker.b = absent
                absent
            }
        }
    }
}
