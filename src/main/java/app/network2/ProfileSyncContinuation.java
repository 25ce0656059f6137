package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;

/**
 * Resume frame for UserManagerClient.activateProfiles, a static taking the owner explicitly.
 * The many iterator, list and pair fields hold nested-loop state so iteration continues where it
 * suspended instead of restarting.
 */
public final class ProfileSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public UserManagerClient syncer;
    public String first;
    public String second;
    public String third;
    public List list;
    public List otherList;
    public Iterator iterator;
    public List items;
    public Collection collection;
    public Iterator innerIterator;
    public Pair[] pairs;
    public String entryName;
    public Pair[] morePairs;
    public String entryValue;
    public Collection destination;
    public int index;
    public int count;
    public final UserManagerClient owner;

    public ProfileSyncContinuation(UserManagerClient customerProfileSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = customerProfileSyncer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume so activateProfiles reuses this frame; arguments passed as
        // null are ignored then.
        this.label |= Integer.MIN_VALUE;
        return this.owner.activateProfiles(null, null, null, null, this);
    }
}
