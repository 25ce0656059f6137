/*
 * A DataStore edit block that writes one captured int to AppPreferences.intPrefKey. invoke builds
 * a copy with create, putting the MutablePreferences argument in L$0, and runs invokeSuspend,
 * which has no suspension point.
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

public final class SetIntPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $value;
    public Object L$0;

    public SetIntPref(int i10, Continuation continuation) {
        super(2, continuation);
        this.$value = i10;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetIntPref setIntPref = new SetIntPref(this.$value, continuation);
        // The edit target is bound here, so invokeSuspend must run on this copy and not on the
        // original.
        setIntPref.L$0 = obj;
        return setIntPref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetIntPref setIntPref = (SetIntPref) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setIntPref.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        Preferences.Key key = AppPreferences.themeModeKey;
        // Boxing is needed for set's object value; the int is stored unchanged, with no range
        // check, so negative values are kept too.
        mutablePreferences.set(AppPreferences.intPrefKey, new Integer(this.$value));
        return Unit.INSTANCE;
    }
}
