/*
 * Holds the paused state of UpgradeViewModel.downloadBackups, including an OutputStream field.
 * When resumed, invokeSuspend saves the incoming result, sets the top bit of label and calls
 * downloadBackups again with this continuation.
 */
package ui.upgrade;

import java.io.OutputStream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpgradeStreamContinuation extends ContinuationImpl {
    public UpgradeViewModel L$0;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public OutputStream L$1;
    public Object result;
    public final UpgradeViewModel this$0;
    public int label;

    public UpgradeStreamContinuation(UpgradeViewModel upgradeViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = upgradeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.downloadBackups(this);
    }
}
