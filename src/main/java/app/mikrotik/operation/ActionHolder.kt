/*
 * Wraps a captured operation record and reconciler as a two-argument function object. Callers that
 * take only a Function2 can then build a staged operation record from a device item and a string.
 */
package app.mikrotik.operation

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

class ActionHolder(
    val record: OperationRecord,
    val reconciler: OperationReconciler,
    val variant: Int,
) : FunctionReferenceImpl(
    2,
    Intrinsics.Kotlin::class.java,
    "record",
    "reconcile\$record\$7(Lcom/galnemex/mikrotik/data/operation/OperationRecord;Lcom/galnemex/mikrotik/data/operation/RouterMutationRunner;Lcom/galnemex/mikrotik/data/operation/OperationStage;Ljava/lang/String;)Lcom/galnemex/mikrotik/data/operation/OperationRecord;",
    0,
),
    Function2<DeviceItem, String, Any?> {

    /**
     * Passes the captured record and both call arguments to createStagedOperation. The reconciler
     * is the receiver and is also passed to itself as an argument.
     */
    override operator fun invoke(
        p1: DeviceItem,
        p2: String,
    ): OperationRecord = reconciler.createStagedOperation(record, reconciler, p1, p2)
}
