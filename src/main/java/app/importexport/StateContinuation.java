/*
 * Resume state for a suspended importBackup call: when resumed it saves the result, sets the top
 * bit of labelBits and calls importBackup again, passing itself alongside the null argument.
 */
package app.importexport;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final ImportExportViewModel owner;

    public StateContinuation(ImportExportViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= 0x80000000;
        return this.owner.importBackup(null, this);
    }
}
