package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import ui.accesspoints.CoroutineUtils;
import a8.CoroutineSingletons;

/**
 * DataStore edit block that stores a string under AppPreferences.accentColorKey.
 */
public final class SetStringPref extends b8.SuspendLambda implements j8.Function2 {
    public final String $name;
    public Object L$0;

    public SetStringPref(String str, z7.Continuation continuation) {
        super(2, continuation);
        this.$name = str;
    }

    @Override
    public final z7.Continuation create(Object obj, z7.Continuation continuation) {
        SetStringPref setStringPref = new SetStringPref(this.$name, continuation);
        // The MutablePreferences from edit is kept here for invokeSuspend.
        setStringPref.L$0 = obj;
        return setStringPref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetStringPref setStringPref = (SetStringPref) create((MutablePreferences) obj, (z7.Continuation) obj2);
        v7.Unit unit = v7.Unit.INSTANCE;
        // The block never suspends and always returns Unit.
        setStringPref.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // Reading themeModeKey only triggers AppPreferences initialisation; its value is unused.
        Preferences.Key key = AppPreferences.themeModeKey;
        mutablePreferences.set(AppPreferences.accentColorKey, this.$name);
        return v7.Unit.INSTANCE;
    }
}
