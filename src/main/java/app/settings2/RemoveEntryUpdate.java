/*
 * Removes selected entries from the list stored under VpnPrefsKeys.cloudEntriesKey. The body reads
 * the stored string, has CloudCredentialStore decode it and migrate legacy entries, and copies the
 * decoded entries into a mutable list. It then drops the entries picked by a QueryActionLambda
 * built from key and writes the re-encoded list back under the same key. invoke runs all of this
 * on a fresh copy from create, without suspending.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import app.dashboard.QueryActionLambda;
import java.util.ArrayList;
import java.util.Collection;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public final class RemoveEntryUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String key;
    public Object preferences;
    public final CloudCredentialStore store;

    public RemoveEntryUpdate(CloudCredentialStore cloudCredentialStore, String str, Continuation completion) {
        super(2, completion);
        this.store = cloudCredentialStore;
        this.key = str;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        RemoveEntryUpdate removeEntryUpdate = new RemoveEntryUpdate(this.store, this.key, completion);
        removeEntryUpdate.preferences = value;
        return removeEntryUpdate;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        RemoveEntryUpdate removeEntryUpdate = (RemoveEntryUpdate) create((MutablePreferences) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        removeEntryUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key cloudEntriesKey = VpnPrefsKeys.cloudEntriesKey;
        // The stored string is null when the key has no value yet, and decodeEntries receives it
        // as it is.
        DecodedState decodeEntries = CloudCredentialStore.decodeEntries(this.store, (String) mutablePreferences.get(cloudEntriesKey));
        CloudCredentialStore.migrateLegacyEntries(this.store, decodeEntries);
        // Working on a new mutable list leaves decodeEntries.entries itself unchanged while
        // entries are removed.
        ArrayList copyToArrayList = (ArrayList) CollectionsKt.toMutableList((Collection) decodeEntries.entries);
        CollectionsKt.removeAll(copyToArrayList, new QueryActionLambda(this.key, 15));
        // The list is written back even when no entry was removed.
        mutablePreferences.set(cloudEntriesKey, CloudCredentialStore.encodeEntries(this.store, copyToArrayList));
        return Unit.INSTANCE;
    }
}
