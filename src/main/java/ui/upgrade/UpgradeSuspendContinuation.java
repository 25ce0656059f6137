/*
 * Holds the paused state of UpgradeViewModel.exportConfig. When resumed, invokeSuspend records the
 * result, sets the top bit of label and calls exportConfig again with this continuation.
 */
package ui.upgrade;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpgradeSuspendContinuation extends ContinuationImpl {
    public UpgradeViewModel L$0;
    public Object result;
    public final UpgradeViewModel this$0;
    public int label;

    public UpgradeSuspendContinuation(UpgradeViewModel upgradeViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = upgradeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.exportConfig(this);
    }
}
