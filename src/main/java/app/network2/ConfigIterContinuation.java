/*
 * Resume frame for UserManager.removeUserProfiles; besides the manager, name and target it holds
 * an Iterator, so a loop's position can survive suspension.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;

public final class ConfigIterContinuation extends ContinuationImpl {
    public UserManager manager;
    public String name;
    public UserManager target;
    public Iterator iterator;
    public Object result;
    public int label;
    public final UserManager owner;

    public ConfigIterContinuation(UserManager userManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = userManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marking the label keeps the loop state saved here from being reset on re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.owner.removeUserProfiles(null, null, this);
    }
}
