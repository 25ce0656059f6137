/*
 * A three-argument suspend lambda that turns the current preferences and the active router session
 * into that session's custom-name map. invoke builds a new instance for each call, stores both
 * arguments in fields and runs invokeSuspend at once, which has no suspension point. The
 * preference key is scoped by the session's key, so each session reads only its own stored entry.
 */
package app.settings2;

import androidx.datastore.preferences.core.Preferences;
import app.router2.RouterSessionScope;
import ui.accesspoints.CoroutineUtils;
import java.util.Map;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class CustomNamesLoader extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Preferences prefs;
    public RouterSessionScope sessionScope;
    public final DevicePrefsStore this$0;

    public CustomNamesLoader(DevicePrefsStore devicePrefsStore, Continuation continuation) {
        super(3, continuation);
        this.this$0 = devicePrefsStore;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Preferences preferences = (Preferences) obj;
        RouterSessionScope routerSessionScope = (RouterSessionScope) obj2;
        Continuation continuation = (Continuation) obj3;
        CustomNamesLoader customNamesLoader = new CustomNamesLoader(this.this$0, continuation);
        customNamesLoader.prefs = preferences;
        customNamesLoader.sessionScope = routerSessionScope;
        return customNamesLoader.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Preferences.Key key;
        Map map;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        String str = null;
        Preferences preferences = this.prefs;
        RouterSessionScope routerSessionScope = this.sessionScope;
        // With no session, or a session whose key is null, no preference is read and the result
        // falls through to the empty map.
        if (routerSessionScope != null) {
            str = routerSessionScope.getKey();
        }
        if (str != null) {
            key = DevicePrefsStore.scopedKey("custom_names", str);
            String str2 = (String) preferences.get(key);
            // An absent entry is parsed from an empty string rather than skipped, so parseNameMap
            // always receives a non-null input.
            if (str2 == null) {
                str2 = "";
            }
            map = DevicePrefsStore.parseNameMap(str2);
        } else {
            map = null;
        }
        // A null from either branch becomes an empty map, so callers of this lambda never receive
        // null.
        return map == null ? MapsKt.emptyMap() : map;
    }
}
