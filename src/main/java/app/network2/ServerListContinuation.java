/*
 * Resume frame for DiscoveryUseCase.probe, saving three PhoneReport values, two strings, a flag
 * and an index across suspension.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServerListContinuation extends ContinuationImpl {
    public Object value;
    public PhoneReport report;
    public String text;
    public PhoneReport secondReport;
    public String otherText;
    public PhoneReport thirdReport;
    public boolean flag;
    public int index;
    public Object result;
    public int label;
    public final DiscoveryUseCase owner;

    public ServerListContinuation(DiscoveryUseCase discoveryUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.owner = discoveryUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters probe with this frame; the null and false arguments are fixed, and the saved
        // fields hold the state between steps.
        return this.owner.probe(null, null, false, this);
    }
}
