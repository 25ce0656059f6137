/*
 * Resumption frame for AuditFileStore.listRemoteFiles: it records the resumed value and calls
 * listRemoteFiles again with itself as continuation.
 */
package app.settings2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class XContinuation extends ContinuationImpl {
    public AuditFileStore owner;
    public String key;
    public Object result;
    public int label;
    public final AuditFileStore store;

    public XContinuation(AuditFileStore store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit on label marks a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.store.listRemoteFiles(null, null, this);
    }
}
