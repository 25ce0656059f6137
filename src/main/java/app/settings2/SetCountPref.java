package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import ui.accesspoints.CoroutineUtils;
import a8.CoroutineSingletons;

/**
 * DataStore edit block that stores one int under AppPreferences.countPrefKey.
 */
public final class SetCountPref extends b8.SuspendLambda implements j8.Function2 {
    public final int $count;
    public Object L$0;

    public SetCountPref(int i10, z7.Continuation continuation) {
        super(2, continuation);
        this.$count = i10;
    }

    @Override
    public final z7.Continuation create(Object obj, z7.Continuation continuation) {
        SetCountPref setCountPref = new SetCountPref(this.$count, continuation);
        // The MutablePreferences from edit is kept here for invokeSuspend.
        setCountPref.L$0 = obj;
        return setCountPref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetCountPref setCountPref = (SetCountPref) create((MutablePreferences) obj, (z7.Continuation) obj2);
        v7.Unit unit = v7.Unit.INSTANCE;
        setCountPref.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // Reading themeModeKey only triggers AppPreferences initialisation.
        Preferences.Key key = AppPreferences.themeModeKey;
        // The count is boxed because DataStore keys hold objects.
        mutablePreferences.set(AppPreferences.countPrefKey, new Integer(this.$count));
        return v7.Unit.INSTANCE;
    }
}
