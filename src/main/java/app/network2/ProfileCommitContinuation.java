package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

/**
 * Resume frame for UserManagerClient.shareUsers; the lists, user, index and time fields
 * preserve loop and batch state so shared users are not repeated after suspension.
 */
public final class ProfileCommitContinuation extends ContinuationImpl {
    public Object first;
    public List list;
    public Object second;
    public Object third;
    public List secondList;
    public List thirdList;
    public GeneratedUser2 user;
    public Object fourth;
    public UserManagerClient syncer;
    public int index;
    public long time;
    public Object result;
    public int label;
    public final UserManagerClient owner;

    public ProfileCommitContinuation(UserManagerClient customerProfileSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = customerProfileSyncer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resume; shareUsers rebuilds its position from this frame and ignores
        // the null and zero arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.shareUsers(null, null, 0, this);
    }
}
