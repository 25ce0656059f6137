/*
 * Combine step that packs five quiet-hours inputs into a QuietHoursSnapshot: the detail mode, the
 * enabled flag, two minute values and the set of exceptions. Each invoke builds a fresh instance
 * holding that call's values and runs the body at once. Nothing suspends, so the snapshot is
 * returned directly.
 */
package app.ui.notificationsettings;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;
import ui.accesspoints.CoroutineUtils;

public final class SubscriptionStateBuilder extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public String comp1;
    public boolean comp2;
    public int comp3;
    public int comp4;
    public Set comp5;

    public SubscriptionStateBuilder(Continuation continuation) {
        // Arity 6 is the five values plus the continuation.
        super(6, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
        String detailMode = (String) p1;
        boolean quietHoursEnabled = ((Boolean) p2).booleanValue();
        int startMinutes = ((Number) p3).intValue();
        int composer = ((Number) p4).intValue();
        // The set is stored as received, without copying, and the snapshot keeps that same
        // reference.
        Set<String> composer2 = (Set) p5;
        Continuation<? super QuietHoursSnapshot> continuation = (Continuation) p6;
        SubscriptionStateBuilder composeNode = new SubscriptionStateBuilder(continuation);
        composeNode.comp1 = detailMode;
        composeNode.comp2 = quietHoursEnabled;
        composeNode.comp3 = startMinutes;
        composeNode.comp4 = composer;
        composeNode.comp5 = composer2;
        return composeNode.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons skippedGroupId = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure($result);
        // No check is made that the minute values fall within a day or that start comes before
        // end; all five values pass through as given.
        return new QuietHoursSnapshot(this.comp1, this.comp2, this.comp3, this.comp4, this.comp5);
    }
}
