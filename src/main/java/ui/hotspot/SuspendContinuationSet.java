/*
 * Continuation object for HotspotViewModel.checkSubscriptionAllowed. On resume it records the
 * result, sets the sign bit of label and re-enters that method with itself. It also has fields for
 * a view model and a set.
 */
package ui.hotspot;

import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationSet extends ContinuationImpl {
    public HotspotViewModel savedViewModel;
    public Set savedSet;
    public Object result;
    public int label;
    public final HotspotViewModel owner;

    public SuspendContinuationSet(HotspotViewModel hotspotViewModel, Continuation continuation) {
        super(continuation);
        this.owner = hotspotViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit of label changes; the lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkSubscriptionAllowed(this);
    }
}
