/*
 * Resumes RouterSyncManager.sync after it suspends. invokeSuspend saves the incoming value in
 * result and ORs Integer.MIN_VALUE into label to flag the resume. It then calls sync with this
 * object and leaves the other fields untouched.
 */
package app.auth;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositorySyncContinuation extends ContinuationImpl {
    public RouterSyncManager L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public ArrayList L$4;
    public ArrayList L$5;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int label;
    public Object result;
    public final RouterSyncManager this$0;

    public RepositorySyncContinuation(RouterSyncManager routerSyncManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = routerSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sync(this);
    }
}
