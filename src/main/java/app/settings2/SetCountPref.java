/*
 * A DataStore edit block that writes one captured int to AppPreferences.countPrefKey. invoke
 * creates a copy with the MutablePreferences argument in L$0 and runs invokeSuspend immediately,
 * which never suspends, so invoke returns Unit after the write.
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

public final class SetCountPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $count;
    public Object L$0;

    public SetCountPref(int i10, Continuation continuation) {
        super(2, continuation);
        this.$count = i10;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetCountPref setCountPref = new SetCountPref(this.$count, continuation);
        // The preferences for this edit are bound here, and invokeSuspend reads them back from
        // L$0.
        setCountPref.L$0 = obj;
        return setCountPref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetCountPref setCountPref = (SetCountPref) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setCountPref.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        Preferences.Key key = AppPreferences.themeModeKey;
        // The count is boxed because set takes an object value; any int, including zero or a
        // negative value, is stored as given.
        mutablePreferences.set(AppPreferences.countPrefKey, new Integer(this.$count));
        return Unit.INSTANCE;
    }
}
