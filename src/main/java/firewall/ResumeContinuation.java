/*
 * Holds the suspended state of FirewallViewModelKt.checkProBulk for one view model and re-enters
 * that function when resumed.
 */
package firewall;

import java.util.Set;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {

    public FirewallViewModel cachedModel;
    public Set keys;
    public Object result;
    public int label;
    public final FirewallViewModel viewModel;

    public ResumeContinuation(FirewallViewModel firewallViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = firewallViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit of label tells checkProBulk to reuse this object as its own
        // continuation.
        this.label = this.label | 0x80000000;
        return FirewallViewModelKt.checkProBulk(this.viewModel, this);
    }

}
