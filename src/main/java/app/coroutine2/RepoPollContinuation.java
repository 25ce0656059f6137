/*
 * Continuation for RelayClient.fetchRelayStatus: on resume it keeps the value in result and
 * re-enters fetchRelayStatus with a null argument and itself.
 */
package app.coroutine2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoPollContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final RelayClient owner;

    public RepoPollContinuation(RelayClient relayClient, ContinuationImpl continuation) {
        super(continuation);
        this.owner = relayClient;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in the sign bit, so label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchRelayStatus(null, this);
    }
}
