/*
 * Resume frame for UserManagerClient.fetchUserSummary, saving the client, three strings and a Map
 * across suspension.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Map;

public final class ProfileMapContinuation extends ContinuationImpl {
    public UserManagerClient syncer;
    public String first;
    public String second;
    public Map map;
    public String third;
    public Object result;
    public int label;
    public final UserManagerClient owner;

    public ProfileMapContinuation(UserManagerClient customerProfileSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = customerProfileSyncer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters fetchUserSummary with this frame; whatever it returns, a value or the
        // suspension marker, goes straight back to the resumer.
        return this.owner.fetchUserSummary(null, null, null, this);
    }
}
