/*
 * Keeps the suspended state of RouterSyncManager.reconcileRouters. It holds two int locals, six
 * object slots, an Iterator and a CloudCanonicalCandidate across suspensions. invokeSuspend
 * records the resume value, sets label's sign bit and calls reconcileRouters again with this
 * object.
 */
package app.auth;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuationJ extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int label;
    public Object result;
    public final RouterSyncManager owner;
    public RouterSyncManager L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Iterator L$6;
    public CloudCanonicalCandidate L$7;

    public SyncContinuationJ(RouterSyncManager routerSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = routerSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.reconcileRouters(this);
    }
}
