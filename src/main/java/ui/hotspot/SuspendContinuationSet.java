package ui.hotspot;

import java.util.Set;

/**
 * Continuation state for checkSubscriptionAllowed, which keeps the view model and a set alive
 * across suspension.
 */
public final class SuspendContinuationSet extends b8.c_2 {
    public HotspotViewModel savedViewModel;
    public Set savedSet;
    public Object result;
    public int label;
    public final HotspotViewModel owner;

    public SuspendContinuationSet(HotspotViewModel hotspotViewModel, z7.c_2 continuation) {
        super(continuation);
        this.owner = hotspotViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks this as a resume, so the callee reuses this frame instead of
        // allocating a new one.
        this.label |= Integer.MIN_VALUE;
        return HotspotViewModel.checkSubscriptionAllowed(this.owner, this);
    }
}
