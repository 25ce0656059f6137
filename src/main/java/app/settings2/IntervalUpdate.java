/*
 * Writes a minutes value to AppPreferences.intervalKey, clamped to the range 0 to 1440. For
 * example, -5 is stored as 0, 30 as 30 and 2000 as 1440, so the stored value always lies within
 * that range whatever the caller passes.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ranges.RangesKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ui.accesspoints.CoroutineUtils;

public final class IntervalUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public IntervalUpdate(int i2, Continuation continuation) {
        super(2, continuation);
        this.minutes = i2;
    }

    /**
     * Binds the preferences to a new copy through create and runs the write at once, returning
     * Unit.
     */
    @Override
    public final Object invoke(Object mutablePreferences, Object continuation) {
        IntervalUpdate intervalUpdate = (IntervalUpdate) create(mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        intervalUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        IntervalUpdate intervalUpdate = new IntervalUpdate(this.minutes, completion);
        intervalUpdate.value = value;
        return intervalUpdate;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure($result);
        Preferences.Key rootKey = AppPreferences.themeModeKey;
        ((MutablePreferences) this.value).set(AppPreferences.intervalKey, RangesKt.coerceIn(this.minutes, 0, 1440));
        return Unit.INSTANCE;
    }

    /**
     * Kept as the caller gave it; clamping happens only at write time, so create copies the raw
     * value unchanged.
     */
    public final int minutes;
    public Object value;
}
