/*
 * A suspension frame for PinnedRootsStore.unpinRoot. Its name, store and value fields give
 * unpinRoot room to keep locals across a suspension.
 */
package app.settings2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PersistContinuation extends ContinuationImpl {
    public String name;
    public Object result;
    public final PinnedRootsStore this$0;
    public int label;
    public PinnedRootsStore store;
    public String value;

    public PersistContinuation(PinnedRootsStore pinnedRootsStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = pinnedRootsStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the re-entry as a resume, and unpinRoot is called with null arguments
        // plus this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.unpinRoot(null, null, this);
    }
}
