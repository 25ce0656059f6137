/*
 * Captures everything needed to create an operation record and exposes it as a two-argument
 * function. Code that expects a Function2 can then build a record from a device item and a string.
 */
package app.mikrotik.operation

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

class RunRecordReference(
    val scope: OperationScope,
    val operationId: String,
    val semantics: AccessLevel,
    val timeoutMillis: Long,
    val runner: OperationReconciler,
) : FunctionReferenceImpl(
    2,
    Intrinsics.Kotlin::class.java,
    "record",
    "run\$record(Lcom/galnemex/mikrotik/data/operation/OperationScope;Ljava/lang/String;Lcom/galnemex/mikrotik/data/operation/RouterCommandSemantics;JLcom/galnemex/mikrotik/data/operation/RouterMutationRunner;Lcom/galnemex/mikrotik/data/operation/OperationStage;Ljava/lang/String;)Lcom/galnemex/mikrotik/data/operation/OperationRecord;",
    0,
),
    Function2<DeviceItem, String, Any?> {

    /**
     * Forwards the captured scope, id, semantics, timeout and runner, plus both arguments, to
     * createOperation. The runner is the receiver and is also passed as an argument.
     */
    override operator fun invoke(
        p1: DeviceItem,
        p2: String,
    ): OperationRecord = runner.createOperation(scope, operationId, semantics, timeoutMillis, runner, p1, p2)
}
