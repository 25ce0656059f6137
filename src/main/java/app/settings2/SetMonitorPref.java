/*
 * A DataStore edit block that records whether monitoring is on for one router, under a string key
 * built from the router id. invoke copies the lambda through create with the MutablePreferences
 * argument in L$0, then runs invokeSuspend, which writes once and never suspends.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import ui.accesspoints.CoroutineUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetMonitorPref extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $enabled;
    public Object L$0;
    public final String $routerId;
    public final RouterPrefsStore this$0;

    public SetMonitorPref(RouterPrefsStore routerPrefsStore, String str, boolean z8, Continuation continuation) {
        super(2, continuation);
        this.this$0 = routerPrefsStore;
        this.$routerId = str;
        this.$enabled = z8;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetMonitorPref setMonitorPref = new SetMonitorPref(this.this$0, this.$routerId, this.$enabled, continuation);
        // invokeSuspend casts L$0 to MutablePreferences, so only instances returned by create can
        // run.
        setMonitorPref.L$0 = obj;
        return setMonitorPref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetMonitorPref setMonitorPref = (SetMonitorPref) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setMonitorPref.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // The flag is stored as text, not as a boolean preference: router id r1 with monitoring on
        // gives the key rs_mon_enabled_r1 and the value "true".
        mutablePreferences.set(PreferencesKeys.stringKey("rs_mon_enabled_" + this.$routerId), String.valueOf(this.$enabled));
        return Unit.INSTANCE;
    }
}
