/*
 * Continuation object for the suspending AccountTask.load. It keeps the task, an iterator and a
 * resume state between suspensions, and invokeSuspend re-enters load with itself.
 */
package app.session;

import app.subscription.AccountTask;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

/** Continuation for the suspending AccountTask.load. */
public final class LoadSuspendContinuation extends ContinuationImpl {
    public AccountTask L$0;
    public Iterator L$1;
    public Object result;
    public int label;
    public final AccountTask this$0;

    public LoadSuspendContinuation(AccountTask accountTask, Continuation continuation) {
        super(continuation);
        this.this$0 = accountTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its low bits, then hands this object back to
        // load.
        this.label |= Integer.MIN_VALUE;
        return AccountTask.load(this.this$0, this);
    }
}
