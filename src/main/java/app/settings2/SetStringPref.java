/*
 * A DataStore edit block that stores the captured string under AppPreferences.accentColorKey.
 * invoke copies the lambda via create with the MutablePreferences argument in L$0 and runs
 * invokeSuspend, which never suspends, and then returns Unit.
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

public final class SetStringPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $name;
    public Object L$0;

    public SetStringPref(String str, Continuation continuation) {
        super(2, continuation);
        this.$name = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetStringPref setStringPref = new SetStringPref(this.$name, continuation);
        // The edit target is attached to the copy here, since invokeSuspend reads it only from
        // L$0.
        setStringPref.L$0 = obj;
        return setStringPref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetStringPref setStringPref = (SetStringPref) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setStringPref.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        Preferences.Key key = AppPreferences.themeModeKey;
        // The stored value is replaced outright by the captured string, and the previous value is
        // not read.
        mutablePreferences.set(AppPreferences.accentColorKey, this.$name);
        return Unit.INSTANCE;
    }
}
