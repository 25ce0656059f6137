/*
 * Suspending three-argument function that pairs a list with an int index. Each invoke call makes a
 * new instance with arity 3, stores the list and index in it, and runs invokeSuspend at once. That
 * call returns a Pair without ever suspending.
 */
package app.ui.notifications;

import java.util.List;

import ui.accesspoints.CoroutineUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ListIndexPairSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set on the fresh instance by invoke before invokeSuspend reads it; not meant to be changed
     * afterwards.
     */
    public List items;
    public int index;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        int intValue = ((Number) obj2).intValue();
        Continuation continuation = (Continuation) obj3;
        // A new instance per call keeps the items and index of overlapping invocations separate.
        ListIndexPairSuspendLambda listIndexPairSuspendLambda = new ListIndexPairSuspendLambda(3, continuation);
        listIndexPairSuspendLambda.items = list;
        listIndexPairSuspendLambda.index = intValue;
        return listIndexPairSuspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // For example, a list [a, b] and index 1 yield Pair([a, b], 1). The index is boxed as an
        // Integer.
        return new Pair(this.items, new Integer(this.index));
    }

    public ListIndexPairSuspendLambda(int i, Continuation continuation) {
        super(i, continuation);
    }
}
