package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import ui.accesspoints.CoroutineUtils;
import a8.CoroutineSingletons;

/**
 * DataStore edit block that stores one int under AppPreferences.intPrefKey.
 */
public final class SetIntPref extends b8.SuspendLambda implements j8.Function2 {
    public final int $value;
    public Object L$0;

    public SetIntPref(int i10, z7.Continuation continuation) {
        super(2, continuation);
        this.$value = i10;
    }

    @Override
    public final z7.Continuation create(Object obj, z7.Continuation continuation) {
        SetIntPref setIntPref = new SetIntPref(this.$value, continuation);
        // The MutablePreferences from edit is stored here for invokeSuspend to write into.
        setIntPref.L$0 = obj;
        return setIntPref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetIntPref setIntPref = (SetIntPref) create((MutablePreferences) obj, (z7.Continuation) obj2);
        v7.Unit unit = v7.Unit.INSTANCE;
        setIntPref.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // Reading themeModeKey only ensures AppPreferences is initialised.
        Preferences.Key key = AppPreferences.themeModeKey;
        // The int is boxed because DataStore keys hold objects.
        mutablePreferences.set(AppPreferences.intPrefKey, new Integer(this.$value));
        return v7.Unit.INSTANCE;
    }
}
