/*
 * Saved state for a suspended findSessionsForUser call on a UserManager, including an iterator
 * slot for holding an iteration in progress across suspensions.
 */
package app.network2;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FindSessionsForUserContinuation extends ContinuationImpl {
    public UserManager cachedOwner;
    public Iterator iterator;
    public Object result;
    public int state;
    public final UserManager owner;

    public FindSessionsForUserContinuation(UserManager userManager, ContinuationImpl continuation) {
        super(continuation);
        this.owner = userManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The ordinary argument is passed as null; only the fields of this object carry data into
        // the resumed call.
        return this.owner.findSessionsForUser(null, this);
    }
}
