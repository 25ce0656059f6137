/*
 * Moves legacy access point settings, stored under keys without a profile, into keys scoped to one
 * profile within a single preferences edit. The store's legacyOwnerKey serves as a once-only
 * marker. Five legacy string keys and the ap_auto_refresh boolean are read, and the copy happens
 * only if at least one of them holds a value. Scoped key names come from
 * AccessPointStore.scopedKey and autoRefreshKey.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.StringsKt;
import ui.accesspoints.CoroutineUtils;

public final class MigrateDefaultsEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public MigrateDefaultsEdit(AccessPointStore accessPointStore, String str, Continuation continuation) {
        super(2, continuation);
        this.store = accessPointStore;
        this.profile = str;
    }

    @Override
    public final Object invoke(Object mutablePreferences, Object continuation) {
        MigrateDefaultsEdit migrateDefaultsEdit = (MigrateDefaultsEdit) create(mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        migrateDefaultsEdit.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MigrateDefaultsEdit migrateDefaultsEdit = new MigrateDefaultsEdit(this.store, this.profile, completion);
        migrateDefaultsEdit.value = value;
        return migrateDefaultsEdit;
    }

    // Copies the legacy unscoped values into the profile's own keys once, then records the profile as owner.
    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure($result);
        MutablePreferences prefs = (MutablePreferences) this.value;
        Preferences.Key key = this.store.legacyOwnerKey;
        // Any non-null owner, even one naming a different profile, ends the edit, so only the
        // first profile to run this receives the legacy values.
        if (prefs.get(key) != null) {
            return Unit.INSTANCE;
        }
        Iterable legacyStringKeys = CollectionsKt.listOf(new String[]{"saved_devices", "default_ap_username", "default_ap_password",
                "default_ap_password_cipher", "default_ap_password_iv"});
        // For this five-key list the map capacity works out below 16, so the floor of 16 applies.
        // LinkedHashMap keeps the listed key order for the copy loop below.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(legacyStringKeys, 10));
        Map<String, String> values = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object element : legacyStringKeys) {
            String legacyKey = (String) element;
            // A missing legacy key puts null into the map, so each of the five names always has an
            // entry.
            values.put(legacyKey, prefs.get(PreferencesKeys.stringKey(legacyKey)));
        }
        Boolean legacyAutoRefresh = prefs.get(PreferencesKeys.booleanKey("ap_auto_refresh"));
        Iterable<String> legacyValues = values.values();
        boolean anyValue = false;
        // anyValue turns true at the first non-null, non-blank value; null and whitespace-only
        // strings count as absent.
        if (!(legacyValues instanceof Collection) || !((Collection) legacyValues).isEmpty()) {
            Iterator<String> valueIterator = legacyValues.iterator();
            while (valueIterator.hasNext()) {
                String legacyValue = valueIterator.next();
                if (legacyValue != null && !StringsKt.isBlank(legacyValue)) {
                    anyValue = true;
                    break;
                }
            }
        }
        // Returning here skips writing the marker, so a later run can still migrate once legacy
        // data appears. A stored false for ap_auto_refresh is non-null, so on its own it is enough
        // to proceed.
        if (!anyValue && legacyAutoRefresh == null) {
            return Unit.INSTANCE;
        }
        for (Map.Entry<String, String> entry : values.entrySet()) {
            String entryKey = entry.getKey();
            String value = entry.getValue();
            if (value != null && !StringsKt.isBlank(value)) {
                Preferences.Key scoped = AccessPointStore.scopedKey(entryKey, this.profile);
                // A scoped key the profile already has is kept; legacy values fill only the gaps,
                // and the legacy keys themselves are left in place.
                if (prefs.get(scoped) == null) {
                    prefs.set(scoped, value);
                }
            }
        }
        if (legacyAutoRefresh != null) {
            Preferences.Key scoped2 = AccessPointStore.autoRefreshKey(this.profile);
            if (prefs.get(scoped2) == null) {
                prefs.set(scoped2, legacyAutoRefresh);
            }
        }
        // The owner marker is written after the copies, so later calls stop at the check at the
        // top.
        prefs.set(key, this.profile);
        return Unit.INSTANCE;
    }

    public Object value;
    public final String profile;
    public final AccessPointStore store;
}
