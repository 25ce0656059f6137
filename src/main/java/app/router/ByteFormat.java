/*
 * A Kotlin suspend lambda with no parameters of its own, compiled to a class, whose two variants
 * both finish at once with a Pair of AuthController.UNKNOWN and Severity.INSTANCE. The runtime
 * calls invoke with a continuation. invoke builds a fresh instance through create and runs
 * invokeSuspend on it with Unit, so each call gets its own object and returns without suspending.
 */
package app.router;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import ui.accesspoints.CoroutineUtils;
import kotlin.Pair;
import kotlin.Unit;
import w7.Severity;
import kotlin.coroutines.Continuation;

public final class ByteFormat extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Picks the branch in create, invoke and invokeSuspend. Id 0 and every other value produce the
     * same result here.
     */
    public final int id;

    public ByteFormat(int i, int id, Continuation continuation) {
        super(i, continuation);
        this.id = id;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Each copy keeps the arity 1 passed to SuspendLambda and the same id, so it runs the same
        // branch as its source.
        switch (id) {
            case 0:
                return new ByteFormat(1, 0, continuation);
            default:
                return new ByteFormat(1, 1, continuation);
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int id = this.id;
        Continuation continuation = (Continuation) obj;
        switch (id) {
            case 0:
                // Both branches do the same thing: they make a new instance bound to the given
                // continuation and run it with Unit as the resume value.
                return ((ByteFormat) create(continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ByteFormat) create(continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int id = this.id;
        Severity severity = Severity.INSTANCE;
        switch (id) {
            case 0:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Rethrows the failure carried in the resume value, if there is one, before
                    // the pair is built.
                    CoroutineUtils.throwOnFailure(obj);
                    return new Pair(AuthController.UNKNOWN, severity);
                }
            default:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    CoroutineUtils.throwOnFailure(obj);
                    return new Pair(AuthController.UNKNOWN, severity);
                }
        }
    }
}
