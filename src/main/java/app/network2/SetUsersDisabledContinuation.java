/*
 * Saved state for a suspended UserManagerClient.setUsersDisabled call, with slots for a collector
 * callback, a key, an item list, an iterator and two counters that carry a batch update in
 * progress across suspensions.
 */
package app.network2;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class SetUsersDisabledContinuation extends ContinuationImpl {
    public UserManagerClient cachedOwner;
    public Function2 collector;
    public String key;
    public Iterator iterator;
    public List items;
    public int index;
    public int count;
    public Object result;
    public int state;
    public final UserManagerClient owner;

    public SetUsersDisabledContinuation(UserManagerClient userManagerClient, ContinuationImpl continuation) {
        super(continuation);
        this.owner = userManagerClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // All three ordinary arguments are placeholders (null, false, null); the fields above are
        // the only data available to the resumed call.
        return this.owner.setUsersDisabled(null, false, null, this);
    }
}
