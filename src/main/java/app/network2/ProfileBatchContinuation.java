package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;
import java.util.List;

/**
 * Resume frame for UserManagerClient.addUsers; iterator, results, index and time hold batch
 * progress so already added users are kept and not added again.
 */
public final class ProfileBatchContinuation extends ContinuationImpl {
    public UserManagerClient syncer;
    public String first;
    public String second;
    public List list;
    public List secondList;
    public List thirdList;
    public Iterator iterator;
    public List results;
    public int index;
    public long time;
    public Object result;
    public int label;
    public final UserManagerClient owner;

    public ProfileBatchContinuation(UserManagerClient customerProfileSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = customerProfileSyncer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks a resume so addUsers continues the batch from label and ignores its placeholder
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.addUsers(null, null, 0, null, this);
    }
}
