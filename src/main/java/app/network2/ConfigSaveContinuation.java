/*
 * Resume frame for UserManager.removeProfile, saving a value, two names, a list and an index
 * position between suspension points.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

public final class ConfigSaveContinuation extends ContinuationImpl {
    public Object value;
    public String name;
    public String otherName;
    public List list;
    public int index;
    public Object result;
    public int label;
    public final UserManager owner;

    public ConfigSaveContinuation(UserManager userManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = userManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters removeProfile with this frame; it returns either the final result or the
        // suspension marker.
        return this.owner.removeProfile(null, null, this);
    }
}
