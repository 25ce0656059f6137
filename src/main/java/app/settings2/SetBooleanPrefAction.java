/*
 * A DataStore edit block that stores one captured boolean under AppPreferences.booleanPrefKey.
 * invoke makes a copy through create, which places the MutablePreferences argument in L$0, and
 * runs invokeSuspend at once. The body has no suspension point, and invoke returns Unit whatever
 * invokeSuspend yields.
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

public final class SetBooleanPrefAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $enabled;
    public Object L$0;

    public SetBooleanPrefAction(boolean z8, Continuation continuation) {
        super(2, continuation);
        this.$enabled = z8;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetBooleanPrefAction setBooleanPrefAction = new SetBooleanPrefAction(this.$enabled, continuation);
        // invokeSuspend reads the target preferences from L$0, so it must run on an instance made
        // by create.
        setBooleanPrefAction.L$0 = obj;
        return setBooleanPrefAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetBooleanPrefAction setBooleanPrefAction = (SetBooleanPrefAction) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setBooleanPrefAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        Preferences.Key key = AppPreferences.themeModeKey;
        // The captured flag overwrites any earlier value under this key; there is no merge with
        // the stored value.
        mutablePreferences.set(AppPreferences.booleanPrefKey, this.$enabled);
        return Unit.INSTANCE;
    }
}
