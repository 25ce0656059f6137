/*
 * Resume state for the static importFromUri: it stores the result, sets the top bit of resumeFlags
 * and calls importFromUri again on the same owner, passing itself alongside the null arguments.
 */
package app.importexport;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunContinuation extends ContinuationImpl {
    public Object result;
    public int resumeFlags;
    public final ImportExportViewModel owner;

    public RunContinuation(ImportExportViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= 0x80000000;
        return ImportExportViewModel.importFromUri(this.owner, null, null, this);
    }
}
