/*
 * Carries resume state for UserManagerClient.removeUsers, with three object slots, an Iterator, a
 * List and three ints; invokeSuspend stores the resumed value, sets label's sign bit and reenters
 * removeUsers with two nulls and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;
import java.util.List;

public final class ProfileMergeContinuation extends ContinuationImpl {
    public Object firstValue;
    public Object secondValue;
    public Object thirdValue;
    public Iterator iterator;
    public List list;
    public int firstNumber;
    public int secondNumber;
    public int thirdNumber;
    public Object response;
    public int label;
    public final UserManagerClient owner;

    public ProfileMergeContinuation(final UserManagerClient owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // A label of 6 becomes 0x80000006.
        this.label |= Integer.MIN_VALUE;
        return this.owner.removeUsers(null, null, this);
    }
}
