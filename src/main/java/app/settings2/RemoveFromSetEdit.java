/*
 * Removes one item from a set that PinnedRootsStore keeps encoded as a single string under a
 * caller-given key. The stored string is parsed with parseRoots, the item is dropped, and the rest
 * is written back with encodeRoots. If nothing remains, the key is removed instead. For example,
 * with roots a and b stored, removing a writes the encoding of {b}, and then removing b deletes
 * the key.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ui.accesspoints.CoroutineUtils;

public final class RemoveFromSetEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public RemoveFromSetEdit(PinnedRootsStore pinnedRootsStore, Preferences.Key key, String str, Continuation continuation) {
        super(2, continuation);
        this.store = pinnedRootsStore;
        this.key = key;
        this.item = str;
    }

    @Override
    public final Object invoke(Object mutablePreferences, Object continuation) {
        RemoveFromSetEdit removeFromSetEdit = (RemoveFromSetEdit) create(mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        removeFromSetEdit.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        RemoveFromSetEdit removeFromSetEdit = new RemoveFromSetEdit(this.store, this.key, this.item, completion);
        removeFromSetEdit.value = value;
        return removeFromSetEdit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure($result);
        MutablePreferences prefs = (MutablePreferences) this.value;
        Preferences.Key key = this.key;
        String current = (String) prefs.get(key);
        if (current == null) {
            // A missing key is parsed as an empty string, so removing from an unset key follows
            // the same path as removing from an empty set.
            current = "";
        }
        // toMutableSet drops duplicate roots and keeps the order of first appearance, so rewriting
        // can also normalise the stored string.
        Set set = CollectionsKt.toMutableSet((Iterable) this.store.parseRoots(current));
        set.remove(this.item);
        // Removing an item that is not present still rewrites the key with the re-encoded set,
        // unless that set is empty.
        if (set.isEmpty()) {
            prefs.remove(key);
        } else {
            prefs.set(key, this.store.encodeRoots(set));
        }
        return Unit.INSTANCE;
    }

    public final Preferences.Key key;
    public Object value;
    public final String item;
    public final PinnedRootsStore store;
}
