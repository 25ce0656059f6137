package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import ui.accesspoints.CoroutineUtils;
import a8.CoroutineSingletons;

/**
 * DataStore edit block that stores one boolean under AppPreferences.enabledPrefKey.
 */
public final class SetEnabledPref extends b8.SuspendLambda implements j8.Function2 {
    public final boolean $enabled;
    public Object L$0;

    public SetEnabledPref(boolean z8, z7.Continuation continuation) {
        super(2, continuation);
        this.$enabled = z8;
    }

    @Override
    public final z7.Continuation create(Object obj, z7.Continuation continuation) {
        SetEnabledPref setEnabledPref = new SetEnabledPref(this.$enabled, continuation);
        // The MutablePreferences from edit is stored here for invokeSuspend to write into.
        setEnabledPref.L$0 = obj;
        return setEnabledPref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetEnabledPref setEnabledPref = (SetEnabledPref) create((MutablePreferences) obj, (z7.Continuation) obj2);
        v7.Unit unit = v7.Unit.INSTANCE;
        // The block does not suspend and always returns Unit.
        setEnabledPref.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // Reading themeModeKey only ensures AppPreferences is initialised.
        Preferences.Key key = AppPreferences.themeModeKey;
        mutablePreferences.set(AppPreferences.enabledPrefKey, this.$enabled);
        return v7.Unit.INSTANCE;
    }
}
