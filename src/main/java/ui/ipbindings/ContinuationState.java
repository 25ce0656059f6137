package ui.ipbindings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended frame of loadBindings: saved locals, the last result and the resume label.
 */
public final class ContinuationState extends ContinuationImpl {
    public IpBindingsViewModel L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final IpBindingsViewModel this$0;

    public ContinuationState(IpBindingsViewModel ipBindingsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = ipBindingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so loadBindings reuses this frame
        // instead of allocating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadBindings(this);
    }
}
