/*
 * Resume frame for UserManager.removeUnusedUsers; iterator, name, index and count hold a loop's
 * progress, so suspended work picks up where it stopped.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;

public final class ConfigRefreshContinuation extends ContinuationImpl {
    public Object first;
    public Object second;
    public Iterator iterator;
    public String name;
    public int index;
    public int count;
    public Object result;
    public int label;
    public final UserManager owner;

    public ConfigRefreshContinuation(UserManager userManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = userManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this as a resumption rather than a fresh call that would start a new
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.removeUnusedUsers(null, this);
    }
}
