/*
 * Saves the locals of a suspended DeepDiagnosisService.run call between resumptions, in fields
 * that match its working values such as targets, addresses, an address iterator and timing values.
 * invokeSuspend stores the resumed outcome, marks the label and calls run again with this object
 * as its last argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.router

import app.mikrotik.operation.OperationScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Keeps the state of DeepDiagnosisService.run between suspensions.
class DiagnosisContinuation2(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var service: DeepDiagnosisService? = null
    var diagnosisRef: kotlin.jvm.internal.d0<*>? = null
    var timeWindow: TimeWindow? = null
    var scope: OperationScope? = null
    var timingRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>? = null
    var messageRef: kotlin.jvm.internal.d0<*>? = null
    var addressesByTarget: Map<*, *>? = null
    var targets: Set<*>? = null
    var menu: MenuDef? = null
    var session: Any? = null
    var statusRef: kotlin.jvm.internal.b0? = null
    var addresses: Collection<*>? = null
    var addressIterator: Iterator<*>? = null
    var resultsByTarget: Map<*, *>? = null
    var pendingTargets: Collection<*>? = null
    var startTime: Long = 0
    var elapsed: Long = 0
    var deadline: Long = 0
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(outcome: Result<Any?>): Any? {
        this.result = outcome.value
        // Sets the sign bit and keeps the state number in the low bits, so state 2 becomes
        // -2147483646.
        this.label = this.label or Integer.MIN_VALUE
        return DeepDiagnosisService.run(null, null, null, null, null, 0L, 0L, null, null, null, null, null, null, this)
    }
}
