/*
 * A DataStore edit block that writes one network-map snapshot into four string preferences, all
 * scoped by the captured name: interface names, device names, branch labels and skip-scan keys.
 * invoke copies the lambda through create, which puts the MutablePreferences argument in L$0, and
 * then runs invokeSuspend, which has no suspension point. Each value is serialized by the
 * DevicePrefsStore and passed with its scoped key to putOrRemove on the same preferences object.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import ui.accesspoints.CoroutineUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveDeviceNamesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $name;
    public final NetworkMapPreferencesSnapshot $data;
    public final DevicePrefsStore this$0;

    public SaveDeviceNamesAction(DevicePrefsStore devicePrefsStore, String str, NetworkMapPreferencesSnapshot networkMapPreferencesSnapshot, Continuation continuation) {
        super(2, continuation);
        this.this$0 = devicePrefsStore;
        this.$name = str;
        this.$data = networkMapPreferencesSnapshot;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveDeviceNamesAction saveDeviceNamesAction = new SaveDeviceNamesAction(this.this$0, this.$name, this.$data, continuation);
        saveDeviceNamesAction.L$0 = obj;
        return saveDeviceNamesAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invokeSuspend takes the preferences from L$0, so it relies on running on the copy that
        // create returns.
        SaveDeviceNamesAction saveDeviceNamesAction = (SaveDeviceNamesAction) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveDeviceNamesAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        DevicePrefsStore devicePrefsStore = this.this$0;
        String str = this.$name;
        // All four keys share one name, so a single edit rewrites the whole snapshot stored for
        // that name.
        DevicePrefsStore.putOrRemove(devicePrefsStore, mutablePreferences, DevicePrefsStore.scopedKey("custom_names", str), DevicePrefsStore.serializeNameMap(devicePrefsStore, this.$data.getInterfaceNames()));
        DevicePrefsStore.putOrRemove(devicePrefsStore, mutablePreferences, DevicePrefsStore.scopedKey("device_custom_names", str), DevicePrefsStore.serializeNameMap(devicePrefsStore, this.$data.getDeviceNames()));
        DevicePrefsStore.putOrRemove(devicePrefsStore, mutablePreferences, DevicePrefsStore.scopedKey("branch_labels", str), DevicePrefsStore.serializeNameMap(devicePrefsStore, this.$data.getBranchLabels()));
        // Skip-scan keys are a set, not a map, so they go through serializeKeySet instead of
        // serializeNameMap.
        DevicePrefsStore.putOrRemove(devicePrefsStore, mutablePreferences, DevicePrefsStore.scopedKey("skip_scan_keys", str), DevicePrefsStore.serializeKeySet(devicePrefsStore, this.$data.getSkipScanKeys()));
        return Unit.INSTANCE;
    }
}
