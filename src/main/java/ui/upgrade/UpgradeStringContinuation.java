/*
 * Holds the paused state of UpgradeViewModel.createSystemBackup, with a String field among its
 * saved values. When resumed, invokeSuspend stores the result, sets the top bit of label and calls
 * createSystemBackup again with this continuation.
 */
package ui.upgrade;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpgradeStringContinuation extends ContinuationImpl {
    public UpgradeViewModel L$0;
    public String L$1;
    public Object result;
    public final UpgradeViewModel this$0;
    public int label;

    public UpgradeStringContinuation(UpgradeViewModel upgradeViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = upgradeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createSystemBackup(this);
    }
}
