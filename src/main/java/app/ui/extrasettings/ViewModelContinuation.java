/*
 * A continuation frame for HotspotViewModel.systemUserAction: it stores the value it is resumed
 * with and calls that function again with itself, so the function can continue from the saved
 * label.
 */
package app.ui.extrasettings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final HotspotViewModel this$0;

    public ViewModelContinuation(HotspotViewModel hotspotViewModel, ContinuationImpl completion) {
        super(completion);
        this.this$0 = hotspotViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, as Kotlin suspend state machines do, to mark this entry as a
        // resume rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return HotspotViewModel.systemUserAction(this.this$0, this);
    }
}
