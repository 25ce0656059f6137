package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import ui.accesspoints.CoroutineUtils;
import a8.CoroutineSingletons;

/**
 * DataStore edit block that stores a string under AppPreferences.themeModeKey.
 */
public final class SetNamePref extends b8.SuspendLambda implements j8.Function2 {
    public final String $name;
    public Object L$0;

    public SetNamePref(String str, z7.Continuation continuation) {
        super(2, continuation);
        this.$name = str;
    }

    @Override
    public final z7.Continuation create(Object obj, z7.Continuation continuation) {
        SetNamePref setNamePref = new SetNamePref(this.$name, continuation);
        // The MutablePreferences from edit is stored here for invokeSuspend.
        setNamePref.L$0 = obj;
        return setNamePref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetNamePref setNamePref = (SetNamePref) create((MutablePreferences) obj, (z7.Continuation) obj2);
        v7.Unit unit = v7.Unit.INSTANCE;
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
        // This overwrites any theme mode already stored; there is no check on the value.
        mutablePreferences.set(key, this.$name);
        return v7.Unit.INSTANCE;
    }
}
