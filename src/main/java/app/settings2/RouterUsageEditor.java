/*
 * Edit block for PreferencesKt.edit that stores a router's usage type, as the string from
 * getKey(), under a key built per router as rs_usage_ plus the router id.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.galnemex.mikrotik.data.model.RouterUsageType;
import kotlin.jvm.functions.Function2;
import ui.accesspoints.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RouterUsageEditor extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final SetRouterUsageWritev2 store;
    public final String routerId;
    public final RouterUsageType usage;

    public RouterUsageEditor(SetRouterUsageWritev2 store, String routerId, RouterUsageType usage, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.routerId = routerId;
        this.usage = usage;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        String routerId = this.routerId;
        RouterUsageType usage = this.usage;
        // The router id and usage are carried into the new instance together with the store, so
        // each run writes the values captured at construction.
        RouterUsageEditor routerUsageEditor = new RouterUsageEditor(this.store, routerId, usage, continuation);
        routerUsageEditor.prefs = value;
        return routerUsageEditor;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        RouterUsageEditor routerUsageEditor = (RouterUsageEditor) this.create((MutablePreferences) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its result is dropped and Unit returned.
        routerUsageEditor.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The key is built fresh on each run: id r1 gives rs_usage_r1, and a null id becomes
        // rs_usage_null through string concatenation.
        CoroutineUtils.throwOnFailure(result);
        ((MutablePreferences) this.prefs).set(PreferencesKeys.stringKey("rs_usage_" + this.routerId), this.usage.getKey());
        return Unit.INSTANCE;
    }
}
