/*
 * Writes the enabled flag given at construction under AppPreferences.vpnAutoReconnectKey in a
 * MutablePreferences. The two-argument invoke takes the preferences and a continuation, makes a
 * fresh copy holding them through create, and runs its body at once. The body has no suspension
 * point.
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

public final class BooleanPreferenceUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public Object preferences;

    public BooleanPreferenceUpdate(boolean enabled, Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        // A new instance per call keeps the captured flag but gets its own preferences field, so
        // one lambda object can run against several preference snapshots.
        BooleanPreferenceUpdate booleanPreferenceUpdate = new BooleanPreferenceUpdate(this.enabled, completion);
        booleanPreferenceUpdate.preferences = value;
        return booleanPreferenceUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        BooleanPreferenceUpdate booleanPreferenceUpdate = (BooleanPreferenceUpdate) create((MutablePreferences) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped, which is harmless because it is always Unit
        // here.
        booleanPreferenceUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any preference is written.
        ResultKt.throwOnFailure($result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key key = AppPreferences.themeModeKey;
        mutablePreferences.set(AppPreferences.vpnAutoReconnectKey, Boolean.valueOf(this.enabled));
        return Unit.INSTANCE;
    }
}
