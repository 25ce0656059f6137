/*
 * Holds the paused state of UpgradeViewModel.downloadFirmware. When resumed, invokeSuspend stores
 * the incoming result, sets the top bit of label and calls downloadFirmware again with this
 * continuation and a null first argument.
 */
package ui.upgrade;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpgradeFileContinuation extends ContinuationImpl {
    public UpgradeViewModel L$0;
    public File L$2;
    public FileOutputStream L$1;
    public Object result;
    public final UpgradeViewModel this$0;
    public int label;

    public UpgradeFileContinuation(UpgradeViewModel upgradeViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = upgradeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.downloadFirmware(null, this);
    }
}
