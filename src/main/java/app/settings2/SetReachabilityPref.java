/*
 * A DataStore edit block that sets or clears the last known reachability of one router, under a
 * boolean key built from the router id. invoke copies the lambda through create, storing the
 * MutablePreferences argument in L$0, then runs invokeSuspend, which has no suspension point.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import ui.accesspoints.CoroutineUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetReachabilityPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final RouterPrefsStore this$0;
    public final String $routerId;
    public final Boolean $reachable;

    public SetReachabilityPref(RouterPrefsStore routerPrefsStore, String str, Boolean bool, Continuation continuation) {
        super(2, continuation);
        this.this$0 = routerPrefsStore;
        this.$routerId = str;
        this.$reachable = bool;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetReachabilityPref setReachabilityPref = new SetReachabilityPref(this.this$0, this.$routerId, this.$reachable, continuation);
        // The preferences are bound here for invokeSuspend, which reads them from L$0.
        setReachabilityPref.L$0 = obj;
        return setReachabilityPref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetReachabilityPref setReachabilityPref = (SetReachabilityPref) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setReachabilityPref.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // Each router gets its own key: router id r1 maps to rs_last_router_reachable_r1.
        Preferences.Key<Boolean> booleanKey = PreferencesKeys.booleanKey("rs_last_router_reachable_" + this.$routerId);
        Boolean bool = this.$reachable;
        // A null Boolean means unknown, so the key is removed rather than stored; false is kept as
        // a real value.
        if (bool == null) {
            mutablePreferences.remove(booleanKey);
        } else {
            mutablePreferences.set(booleanKey, bool);
        }
        return Unit.INSTANCE;
    }
}
