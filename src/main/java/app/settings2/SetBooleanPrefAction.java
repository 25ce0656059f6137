package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import ui.accesspoints.CoroutineUtils;
import a8.CoroutineSingletons;

/**
 * DataStore edit block that stores one boolean under AppPreferences.booleanPrefKey.
 */
public final class SetBooleanPrefAction extends b8.SuspendLambda implements j8.Function2 {
    public final boolean $enabled;
    public Object L$0;

    public SetBooleanPrefAction(boolean z8, z7.Continuation continuation) {
        super(2, continuation);
        this.$enabled = z8;
    }

    @Override
    public final z7.Continuation create(Object obj, z7.Continuation continuation) {
        SetBooleanPrefAction setBooleanPrefAction = new SetBooleanPrefAction(this.$enabled, continuation);
        // The MutablePreferences passed to edit arrives here and is read back in invokeSuspend.
        setBooleanPrefAction.L$0 = obj;
        return setBooleanPrefAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetBooleanPrefAction setBooleanPrefAction = (SetBooleanPrefAction) create((MutablePreferences) obj, (z7.Continuation) obj2);
        v7.Unit unit = v7.Unit.INSTANCE;
        // The block never suspends, so it runs inline and always returns Unit.
        setBooleanPrefAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // Reading themeModeKey only forces AppPreferences to initialise; the value is not used.
        Preferences.Key key = AppPreferences.themeModeKey;
        mutablePreferences.set(AppPreferences.booleanPrefKey, this.$enabled);
        return v7.Unit.INSTANCE;
    }
}
