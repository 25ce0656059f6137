package app.backup.coroutines;

import androidx.room.o0_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

/**
 * Continuation of a suspending database call: {@code invokeSuspend} stores
 * the result, marks the label as resumed and calls the function again.
 */
public final class DatabaseContinuation extends ContinuationImpl {
    public o0_2 database;
    public Function1 helper;
    public boolean useWriteLock;
    public boolean forceRefresh;

    public int state;

    public Object result;

    public DatabaseContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resume, so the called function reads its saved state
        // and does not start again.
        this.state |= Integer.MIN_VALUE;
        // Re-enters the suspending function with this continuation; the other arguments are
        // ignored on resume.
        return d4.a_2.U(null, null, this, false, false);
    }

}
