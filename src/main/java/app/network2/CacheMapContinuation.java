/*
 * Carries resume state for UserManagerClient.setSharedUsers, with a client, a LinkedHashMap and a
 * number beside label and the resumed value; invokeSuspend reenters setSharedUsers with 0, three
 * nulls and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.LinkedHashMap;

public final class CacheMapContinuation extends ContinuationImpl {
    public UserManagerClient client;
    public LinkedHashMap map;
    public int number;
    public Object response;
    public int label;
    public final UserManagerClient owner;

    public CacheMapContinuation(final UserManagerClient owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // Only the top bit changes, so label 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.owner.setSharedUsers(0, null, null, null, this);
    }
}
