/*
 * Resumption frame for the static AuditFileStore.fetchRemoteFile, which receives the store as its
 * first argument; the string and int fields are not touched here and are left for that method to
 * fill.
 */
package app.settings2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FContinuation extends ContinuationImpl {
    public AuditFileStore owner;
    public String name;
    public String fileName;
    public int attempt;
    public int channel;
    public int count;
    public Object result;
    public int label;
    public final AuditFileStore store;

    public FContinuation(AuditFileStore store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit makes fetchRemoteFile treat this as a resume, not a new fetch.
        this.label |= Integer.MIN_VALUE;
        return AuditFileStore.fetchRemoteFile(this.store, null, null, this);
    }
}
