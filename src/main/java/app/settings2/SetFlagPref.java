/*
 * A DataStore edit block that stores the captured boolean under AppPreferences.flagPrefKey. invoke
 * copies the lambda through create with the MutablePreferences argument in L$0, then runs
 * invokeSuspend synchronously and returns Unit.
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

public final class SetFlagPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $enabled;
    public Object L$0;

    public SetFlagPref(boolean z8, Continuation continuation) {
        super(2, continuation);
        this.$enabled = z8;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetFlagPref setFlagPref = new SetFlagPref(this.$enabled, continuation);
        // invokeSuspend depends on this assignment, since it reads the edit target only from L$0.
        setFlagPref.L$0 = obj;
        return setFlagPref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetFlagPref setFlagPref = (SetFlagPref) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setFlagPref.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        Preferences.Key key = AppPreferences.themeModeKey;
        // This is a plain overwrite: the stored flag equals the captured value whatever was there
        // before.
        mutablePreferences.set(AppPreferences.flagPrefKey, this.$enabled);
        return Unit.INSTANCE;
    }
}
