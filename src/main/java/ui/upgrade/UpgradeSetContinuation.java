/*
 * Holds the paused state of UpgradeViewModel.backupUserManager. When resumed, invokeSuspend keeps
 * the incoming result, sets the top bit of label and calls backupUserManager again with this
 * continuation.
 */
package ui.upgrade;

import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpgradeSetContinuation extends ContinuationImpl {
    public UpgradeViewModel L$0;
    public String L$1;
    public Set L$2;
    public Object result;
    public final UpgradeViewModel this$0;
    public int label;

    public UpgradeSetContinuation(UpgradeViewModel upgradeViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = upgradeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.backupUserManager(this);
    }
}
