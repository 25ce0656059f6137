/*
 * Resume frame for DiscoveryUseCase.discover, saving one PhoneReport, two strings, a flag and an
 * index, a smaller set than the probe frame.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServerSelectContinuation extends ContinuationImpl {
    public Object value;
    public PhoneReport report;
    public String text;
    public String otherText;
    public boolean flag;
    public int index;
    public Object result;
    public int label;
    public final DiscoveryUseCase owner;

    public ServerSelectContinuation(DiscoveryUseCase discoveryUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.owner = discoveryUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters discover with this frame so it resumes at the step stored in label.
        return this.owner.discover(null, null, false, this);
    }
}
