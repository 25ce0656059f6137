/*
 * Records a traffic mode for one interface under the key "rs_traffic_iface_" followed by the
 * interface name. With iface "y", the key is rs_traffic_iface_y. Unlike NotifDigestEdit, a blank
 * mode is written as is rather than removing the key. Each run happens on a copy from create that
 * holds the interface, the mode and the MutablePreferences.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ui.accesspoints.CoroutineUtils;

public final class TrafficIfaceEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public TrafficIfaceEdit(RouterPrefsStore routerPrefsStore, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.store = routerPrefsStore;
        this.iface = str;
        this.mode = str2;
    }

    @Override
    public final Object invoke(Object mutablePreferences, Object continuation) {
        TrafficIfaceEdit trafficIfaceEdit = (TrafficIfaceEdit) create(mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        trafficIfaceEdit.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        TrafficIfaceEdit trafficIfaceEdit = new TrafficIfaceEdit(this.store, this.iface, this.mode, completion);
        trafficIfaceEdit.value = value;
        return trafficIfaceEdit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure($result);
        ((MutablePreferences) this.value).set(PreferencesKeys.stringKey("rs_traffic_iface_" + this.iface), this.mode);
        return Unit.INSTANCE;
    }

    public Object value;
    public final String iface;
    public final String mode;
    public final RouterPrefsStore store;
}
