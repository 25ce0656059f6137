/*
 * Holds the suspension state for UpgradeViewModel.uploadFirmware. It stores the resumed result,
 * the current step label, and fields for a view model, stream and file that the function can keep
 * across suspensions. When resumed, it calls uploadFirmware again with itself, so the function
 * continues from its recorded step.
 */
package ui.upgrade;

import java.io.File;
import java.io.FileInputStream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadFileContinuation extends ContinuationImpl {

    public final UpgradeViewModel owner;

    public UpgradeViewModel savedViewModel;

    public FileInputStream stream;

    public File file;

    public Object result;

    public int label;

    public ReadFileContinuation(UpgradeViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadFirmware(this);
    }
}
