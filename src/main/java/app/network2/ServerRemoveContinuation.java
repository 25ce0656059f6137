/*
 * Resume frame for DiscoveryUseCase.remove, carrying the use case, a name and a value across
 * suspension.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServerRemoveContinuation extends ContinuationImpl {
    public DiscoveryUseCase useCase;
    public String name;
    public Object value;
    public Object result;
    public int label;
    public final DiscoveryUseCase owner;

    public ServerRemoveContinuation(DiscoveryUseCase discoveryUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.owner = discoveryUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flagging the label lets remove tell this resumption apart from a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.remove(null, null, this);
    }
}
