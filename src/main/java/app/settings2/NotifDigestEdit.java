/*
 * Saves or clears a notification digest for one interface and kind under the key
 * "rs_notif_digest_" + kind + "_" + iface. With kind "x" and iface "y", the key is
 * rs_notif_digest_x_y. A null, empty or whitespace-only digest removes the key, so a reader gets
 * null rather than a blank string; any other digest is stored exactly as given.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.StringsKt;
import ui.accesspoints.CoroutineUtils;

public final class NotifDigestEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public NotifDigestEdit(RouterPrefsStore routerPrefsStore, String str, String str2, String str3, Continuation continuation) {
        super(2, continuation);
        this.store = routerPrefsStore;
        this.iface = str;
        this.kind = str2;
        this.digest = str3;
    }

    @Override
    public final Object invoke(Object mutablePreferences, Object continuation) {
        NotifDigestEdit notifDigestEdit = (NotifDigestEdit) create(mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        notifDigestEdit.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        NotifDigestEdit notifDigestEdit = new NotifDigestEdit(this.store, this.iface, this.kind, this.digest, completion);
        notifDigestEdit.value = value;
        return notifDigestEdit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure($result);
        MutablePreferences prefs = (MutablePreferences) this.value;
        Preferences.Key logK = PreferencesKeys.stringKey("rs_notif_digest_" + this.kind + "_" + this.iface);
        // Removing the key instead of storing a blank value means "no digest" has only one stored
        // form: an absent key.
        if (this.digest == null || StringsKt.isBlank(this.digest)) {
            prefs.remove(logK);
        } else {
            prefs.set(logK, this.digest);
        }
        return Unit.INSTANCE;
    }

    public Object value;
    public final String digest;
    public final RouterPrefsStore store;
    public final String iface;
    public final String kind;
}
