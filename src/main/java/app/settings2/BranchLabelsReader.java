/*
 * Three-argument suspend lambda that takes a preferences snapshot and a router session and returns
 * the branch label map saved for that session's router. invoke builds a fresh instance holding
 * both inputs and runs its body at once, without ever suspending. A null session, or one whose
 * routerId is null, yields an empty map, never null.
 */
package app.settings2;

import androidx.datastore.preferences.core.Preferences;

import java.util.Map;

import app.router2.RouterSessionScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import ui.accesspoints.CoroutineUtils;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

public final class BranchLabelsReader extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Preferences prefs;
    public RouterSessionScope session;
    public final RouterPrefsStore store;

    public BranchLabelsReader(RouterPrefsStore store, Continuation continuation) {
        super(3, continuation);
        this.store = store;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Preferences preferences = (Preferences) p1;
        RouterSessionScope session = (RouterSessionScope) p2;
        Continuation continuation = (Continuation) p3;
        // A new instance per call keeps the mutable prefs and session fields of separate
        // invocations apart.
        BranchLabelsReader reader = new BranchLabelsReader(this.store, continuation);
        reader.prefs = preferences;
        reader.session = session;
        return reader.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        Preferences preferences = this.prefs;
        RouterSessionScope session = this.session;
        String routerId;
        Map labels;
        if (session != null && (routerId = session.routerId) != null) {
            // The key is scoped to the router through scopedKey, so each router has its own label
            // string; a missing entry is decoded from an empty string, and a null from decodeMap
            // also ends as an empty map.
            String raw = (String) preferences.get(RouterPrefsStore.scopedKey("branch_labels", routerId));
            labels = RouterPrefsStore.decodeMap(raw == null ? "" : raw);
        } else {
            labels = null;
        }
        return labels == null ? MapsKt.emptyMap() : labels;
    }
}
