/*
 * Saves a minutes value under AppPreferences.intervalMinutesKey after clamping it into 0..1440.
 * invoke builds a copy through create that holds the MutablePreferences argument, runs its body at
 * once and returns Unit.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.ranges.RangesKt;

public final class IntervalClampUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This is the caller's raw value, which may be negative or too large, because clamping happens
     * only when the body runs.
     */
    public final int minutes;
    public Object preferences;

    public IntervalClampUpdate(int i, Continuation completion) {
        super(2, completion);
        this.minutes = i;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        IntervalClampUpdate intervalClampUpdate = new IntervalClampUpdate(this.minutes, completion);
        intervalClampUpdate.preferences = value;
        return intervalClampUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        IntervalClampUpdate intervalClampUpdate = (IntervalClampUpdate) create((MutablePreferences) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        intervalClampUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the preferences are changed.
        ResultKt.throwOnFailure($result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key themeModeKey = AppPreferences.themeModeKey;
        // Examples: 90 is stored as 90, 2000 becomes 1440 and -5 becomes 0, while the bounds 0 and
        // 1440 pass unchanged.
        Preferences.Key intervalMinutesKey = AppPreferences.intervalMinutesKey;
        // keep the interval within 0..1440 minutes (one day)
        mutablePreferences.set(intervalMinutesKey, new Integer(RangesKt.coerceIn(this.minutes, 0, 1440)));
        return Unit.INSTANCE;
    }
}
