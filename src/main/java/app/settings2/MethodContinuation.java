/*
 * Holds the suspended state of PinnedRootsStore.edit; on resume it saves the result and calls edit
 * again with null arguments and itself as continuation.
 */
package app.settings2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MethodContinuation extends ContinuationImpl {
    public MethodContinuation(PinnedRootsStore context, ContinuationImpl continuation) {
        super(continuation);
        this.store = context;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks resultState as a resume.
        this.resultState |= Integer.MIN_VALUE;
        return this.store.edit(null, null, this);
    }

    public int resultState;
    public Object result;
    /**
     * first, second and owner are never read in this class; they are left for edit to fill.
     */
    public String first;
    public String second;
    public final PinnedRootsStore store;
    public PinnedRootsStore owner;
}
