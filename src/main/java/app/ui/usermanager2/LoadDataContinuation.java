/*
 * Holds the suspended state of a hasProAccess call on the owning view model. On resumption it
 * stores the result and calls hasProAccess again, passing itself as the continuation.
 */
package app.ui.usermanager2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Set;

public final class LoadDataContinuation extends ContinuationImpl {
    public UserManagerViewModel L$1;
    public Set L$0;
    public Object result;
    public int label;
    public final UserManagerViewModel this$0;

    public LoadDataContinuation(UserManagerViewModel userManagerViewModel, ContinuationImpl completion) {
        super(completion);
        this.this$0 = userManagerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return UserManagerViewModel.hasProAccess(this.this$0, this);
    }
}
