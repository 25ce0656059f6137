/*
 * Wraps the top-level mapNodeKey function as a one-argument function object: invoke casts its
 * argument to V2FlatNode and returns mapNodeKey's result, and the shared MapNodeKeyRef instance
 * carries that function's owner class, name and JVM signature.
 */
package ui.networktree

import com.galnemex.mikrotik.domain.usecase.BuildTopologyTreeUseCase.V2FlatNode
import kotlin.jvm.internal.FunctionReferenceImpl

class MapNodeKeyReference : FunctionReferenceImpl, (Any?) -> Any? {
    constructor(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : super(arity, owner, name, signature, flags)

    override fun invoke(node: Any?): Any? {
        // An argument that is not a V2FlatNode fails this cast with a ClassCastException.
        return mapNodeKey(node as V2FlatNode)
    }

    companion object {
        @JvmField
        val MapNodeKeyRef = MapNodeKeyReference(
            1,
            NetworkTreeScreenV2Kt::class.java,
            "mapNodeKey",
            "mapNodeKey(Lcom/galnemex/mikrotik/domain/usecase/BuildTopologyTreeUseCase\$V2FlatNode;)Ljava/lang/String;",
            1
        )
    }
}
