package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Map;

/**
 * Resume frame for UserManagerClient.addUser; map and time keep the built user data and
 * timestamp stable across suspension.
 */
public final class ProfileLoadContinuation extends ContinuationImpl {
    public UserManagerClient syncer;
    public Map map;
    public long time;
    public Object result;
    public int label;
    public final UserManagerClient owner;

    public ProfileLoadContinuation(UserManagerClient customerProfileSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = customerProfileSyncer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resume; addUser reuses map and time rather than recomputing them from
        // null and false.
        this.label |= Integer.MIN_VALUE;
        return this.owner.addUser(null, false, this);
    }
}
