/*
 * Resume frame for UserManagerClient.fetchUserField that saves no locals, only the awaited result
 * and the step label.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserManagerClient owner;

    public ProfileStateContinuation(UserManagerClient customerProfileSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = customerProfileSyncer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this as a resumption of fetchUserField.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchUserField(null, null, this);
    }
}
