/*
 * Carries resume state for UserManager.removeEach, with three object slots, an Iterator and three
 * ints; invokeSuspend stores the resumed value, flags label and reenters removeEach with two nulls
 * and itself.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;

public final class MapMergeContinuation extends ContinuationImpl {
    public Object firstValue;
    public Object secondValue;
    public Object thirdValue;
    public Iterator iterator;
    public int firstNumber;
    public int secondNumber;
    public int thirdNumber;
    public Object response;
    public int label;
    public final UserManager owner;

    public MapMergeContinuation(final UserManager owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // Sign bit only, so label 5 becomes 0x80000005.
        this.label |= Integer.MIN_VALUE;
        return this.owner.removeEach(null, null, this);
    }
}
