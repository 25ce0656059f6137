/*
 * A DataStore edit block that writes the captured string under AppPreferences.themeModeKey. invoke
 * makes a copy via create with the MutablePreferences argument in L$0 and runs invokeSuspend at
 * once, returning Unit.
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

public final class SetNamePref extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $name;
    public Object L$0;

    public SetNamePref(String str, Continuation continuation) {
        super(2, continuation);
        this.$name = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetNamePref setNamePref = new SetNamePref(this.$name, continuation);
        // invokeSuspend reads its preferences only from L$0, so this copy is the one that must
        // run.
        setNamePref.L$0 = obj;
        return setNamePref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetNamePref setNamePref = (SetNamePref) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setNamePref.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Preferences.Key key;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        key = AppPreferences.themeModeKey;
        // The captured string is written directly under the theme-mode key, replacing any previous
        // value.
        mutablePreferences.set(key, this.$name);
        return Unit.INSTANCE;
    }
}
