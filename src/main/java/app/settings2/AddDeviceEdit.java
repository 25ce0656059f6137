/*
 * Appends one VPN entry to the cloud entries list, which is kept as a single encoded string under
 * VpnPrefsKeys.cloudEntriesKey. invoke makes a fresh copy through create with the
 * MutablePreferences bound to value, then runs invokeSuspend on it. That body decodes the stored
 * string through CloudCredentialStore, hands the decoded state back to the store, adds the device
 * and writes the re-encoded list under the same key.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ui.accesspoints.CoroutineUtils;

public final class AddDeviceEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public AddDeviceEdit(CloudCredentialStore cloudCredentialStore, VpnEntry vpnEntry, Continuation continuation) {
        super(2, continuation);
        this.store = cloudCredentialStore;
        this.device = vpnEntry;
    }

    /**
     * The receiver is never changed; each call works on a new copy from create, so one instance
     * can serve repeated edits. The body has no suspension point, so Unit is returned once the
     * write is done.
     */
    @Override
    public final Object invoke(Object mutablePreferences, Object continuation) {
        AddDeviceEdit addDeviceEdit = (AddDeviceEdit) create(mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        addDeviceEdit.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        AddDeviceEdit addDeviceEdit = new AddDeviceEdit(this.store, this.device, completion);
        addDeviceEdit.value = value;
        return addDeviceEdit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any preference is read or written.
        CoroutineUtils.throwOnFailure($result);
        MutablePreferences prefs = (MutablePreferences) this.value;
        Preferences.Key key = VpnPrefsKeys.cloudEntriesKey;
        DecodedState decoded = CloudCredentialStore.decode(this.store, (String) prefs.get(key));
        CloudCredentialStore.onDecoded(this.store, decoded);
        // toMutableList always builds a new list, so adding the device leaves decoded.entries
        // itself unchanged.
        ArrayList entries = (ArrayList) CollectionsKt.toMutableList((Collection) decoded.entries);
        entries.add(this.device);
        CloudCredentialStore cloudCredentialStore = this.store;
        // prepareEntries gets the whole list with the new device last, and encode turns its result
        // into the string that replaces the old value.
        prefs.set(key, CloudCredentialStore.encode(cloudCredentialStore, CloudCredentialStore.prepareEntries(entries)));
        return Unit.INSTANCE;
    }

    public Object value;
    public final VpnEntry device;
    public final CloudCredentialStore store;
}
