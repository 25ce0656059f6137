/*
 * A suspension frame for PinnedRootsStore.mergeRootsAcrossOwners. The name, names, store and value
 * fields give that method space to keep locals while it is suspended.
 */
package app.settings2;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreContinuation2 extends ContinuationImpl {
    public String name;
    public Object result;
    public final PinnedRootsStore this$0;
    public int label;
    public List names;
    public PinnedRootsStore store;
    public Object value;

    public StoreContinuation2(PinnedRootsStore pinnedRootsStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = pinnedRootsStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks this as a resume, and mergeRootsAcrossOwners is re-entered with null
        // arguments and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.mergeRootsAcrossOwners(null, null, this);
    }
}
