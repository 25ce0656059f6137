/*
 * Resume frame for UserManager.unlinkUserProfile, carrying the manager, a value and a name across
 * suspension.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigReadContinuation extends ContinuationImpl {
    public UserManager manager;
    public Object value;
    public String name;
    public Object result;
    public int label;
    public final UserManager owner;

    public ConfigReadContinuation(UserManager userManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = userManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The incoming result is stored before the label is flagged, so unlinkUserProfile can read
        // the outcome of the call it was waiting on.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.unlinkUserProfile(null, null, this);
    }
}
