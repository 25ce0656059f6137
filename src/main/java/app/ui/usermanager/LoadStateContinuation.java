/*
 * Continuation object for UsersViewModel.loadState. When it is resumed, it stores the incoming
 * result, sets the top bit of label, and calls loadState again, passing itself.
 */
package app.ui.usermanager;

import java.util.Set;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStateContinuation extends ContinuationImpl {
    public UsersViewModel L$0;
    public Set L$1;
    public Object result;
    public int label;
    /**
     * The view model whose loadState is entered again; it is fixed at construction.
     */
    public final UsersViewModel this$0;

    public LoadStateContinuation(UsersViewModel this$0, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit is set with OR, so the lower bits of label are kept as they were.
        this.label |= Integer.MIN_VALUE;
        return UsersViewModel.loadState(this.this$0, this);
    }
}
