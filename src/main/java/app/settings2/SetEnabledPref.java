/*
 * A DataStore edit block that sets AppPreferences.enabledPrefKey to the captured boolean. invoke
 * builds a copy via create, placing the MutablePreferences argument in L$0, then runs
 * invokeSuspend, which has no suspension point, and returns Unit.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import ui.accesspoints.CoroutineUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetEnabledPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $enabled;
    public Object L$0;

    public SetEnabledPref(boolean z8, Continuation continuation) {
        super(2, continuation);
        this.$enabled = z8;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetEnabledPref setEnabledPref = new SetEnabledPref(this.$enabled, continuation);
        // L$0 is the only path by which invokeSuspend gets its preferences, so only instances
        // returned by create can run.
        setEnabledPref.L$0 = obj;
        return setEnabledPref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetEnabledPref setEnabledPref = (SetEnabledPref) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setEnabledPref.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        Preferences.Key key = AppPreferences.themeModeKey;
        // The value replaces whatever was stored under this key; nothing is read first.
        mutablePreferences.set(AppPreferences.enabledPrefKey, this.$enabled);
        return Unit.INSTANCE;
    }
}
