/*
 * Adapts EditorUiState.createBatch to a five-argument function value: invoke casts the bound
 * receiver to EditorUiState and each untyped argument to what createBatch takes.
 */
package app.cardbatch

import kotlin.jvm.internal.FunctionReferenceImpl

class CardBatchFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (Any?, Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?
    ): Any? {
        // Any argument of the wrong type throws ClassCastException here.
        return (this.receiver as EditorUiState).createBatch(
            (p1 as Number).toInt(),
            (p2 as Number).toInt(),
            p3 as Int?,
            p4 as String,
            p5 as Set<*>
        )
    }
}
