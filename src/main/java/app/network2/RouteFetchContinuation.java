/*
 * Carries resume state for UserManagerClient.resolveProfile, with a client, four strings and three
 * ints; invokeSuspend keeps the resumed value, flags label and calls resolveProfile with four
 * nulls and this object.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouteFetchContinuation extends ContinuationImpl {
    public UserManagerClient client;
    public String firstText;
    public String secondText;
    public String thirdText;
    public String fourthText;
    public int firstNumber;
    public int secondNumber;
    public int thirdNumber;
    public Object response;
    public int label;
    public final UserManagerClient owner;

    public RouteFetchContinuation(final UserManagerClient owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object response) {
        this.response = response;
        // A label of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveProfile(null, null, null, null, this);
    }
}
