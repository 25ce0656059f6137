/*
 * Adds or replaces a VPN entry in the cloud entries list stored as one encoded string under
 * VpnPrefsKeys.cloudEntriesKey. The string is decoded through CloudCredentialStore and the decoded
 * state is reported back to the store. The list is then copied, so the entries the
 * QueryActionLambda predicate matches for the new label can be removed before the device is
 * appended. The result passes through prepareEntries and encode and is written back under the same
 * key.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import collections.ListUtils;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.dashboard.QueryActionLambda;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.StringsKt;
import ui.accesspoints.CoroutineUtils;

public final class UpdateDeviceEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public UpdateDeviceEdit(CloudCredentialStore cloudCredentialStore, String str, VpnEntry vpnEntry, Continuation continuation) {
        super(2, continuation);
        this.store = cloudCredentialStore;
        this.newName = str;
        this.device = vpnEntry;
    }

    @Override
    public final Object invoke(Object mutablePreferences, Object continuation) {
        UpdateDeviceEdit updateDeviceEdit = (UpdateDeviceEdit) create(mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        updateDeviceEdit.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        UpdateDeviceEdit updateDeviceEdit = new UpdateDeviceEdit(this.store, this.newName, this.device, completion);
        updateDeviceEdit.value = value;
        return updateDeviceEdit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure($result);
        MutablePreferences prefs = (MutablePreferences) this.value;
        Preferences.Key key = VpnPrefsKeys.cloudEntriesKey;
        DecodedState decoded = CloudCredentialStore.decode(this.store, (String) prefs.get(key));
        CloudCredentialStore.onDecoded(this.store, decoded);
        ArrayList entries = (ArrayList) CollectionsKt.toMutableList((Collection) decoded.entries);
        // The label is dropped when newName is null, blank or equal to the device id. For example,
        // newName "x" with device id "x" gives null, while newName "y" gives "y".
        String effectiveLabel = (this.newName == null || StringsKt.isBlank(this.newName) || this.newName.equals(this.device.getId())) ? null : this.newName;
        if (effectiveLabel != null) {
            // Only a usable label triggers removal. With a null label, the device is appended and
            // existing entries are left as they are.
            ListUtils.removeAll(new QueryActionLambda(effectiveLabel, 16), entries);
        }
        // The device goes last, after any removal, so prepareEntries sees it at the end of the
        // list.
        entries.add(this.device);
        CloudCredentialStore cloudCredentialStore = this.store;
        prefs.set(key, CloudCredentialStore.encode(cloudCredentialStore, CloudCredentialStore.prepareEntries(entries)));
        return Unit.INSTANCE;
    }

    public Object value;
    public final VpnEntry device;
    public final String newName;
    public final CloudCredentialStore store;
}
