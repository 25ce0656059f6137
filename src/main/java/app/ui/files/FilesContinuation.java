package app.ui.files;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended state of FilesViewModel.loadFiles, holding the view model, one saved local, the
 * state-machine label and the resumed value.
 */
public final class FilesContinuation extends ContinuationImpl {
    public final FilesViewModel this$0;
    public FilesViewModel L$0;
    public int label;
    public Object result;

    public FilesContinuation(FilesViewModel filesViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = filesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the continuation as being resumed, so loadFiles reuses it
        // instead of wrapping a new one. It then clears the bit and continues from the stored
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadFiles(this);
    }
}
