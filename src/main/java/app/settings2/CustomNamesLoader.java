package app.settings2;

import androidx.datastore.preferences.core.Preferences;
import app.router2.RouterSessionScope;
import ui.accesspoints.CoroutineUtils;
import java.util.Map;
import a8.CoroutineSingletons;

/**
 * Combines preferences with the current router session and yields that session's custom interface
 * names.
 */
public final class CustomNamesLoader extends b8.SuspendLambda implements j8.Function3 {
    public Preferences prefs;
    public RouterSessionScope sessionScope;
    public final DevicePrefsStore this$0;

    public CustomNamesLoader(DevicePrefsStore devicePrefsStore, z7.Continuation continuation) {
        super(3, continuation);
        this.this$0 = devicePrefsStore;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Preferences preferences = (Preferences) obj;
        RouterSessionScope routerSessionScope = (RouterSessionScope) obj2;
        z7.Continuation continuation = (z7.Continuation) obj3;
        CustomNamesLoader customNamesLoader = new CustomNamesLoader(this.this$0, continuation);
        customNamesLoader.prefs = preferences;
        customNamesLoader.sessionScope = routerSessionScope;
        return customNamesLoader.invokeSuspend(v7.Unit.INSTANCE);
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
        // With no session, or a session without a key, there is nothing to scope the lookup by, so
        // the result is an empty map.
        if (routerSessionScope != null) {
            str = routerSessionScope.key;
        }
        if (str != null) {
            // Names are stored per session key, so each router keeps its own map.
            key = DevicePrefsStore.scopedKey("custom_names", str);
            String str2 = (String) preferences.get(key);
            if (str2 == null) {
                // A missing entry is parsed as an empty string, the same as a stored empty value.
                str2 = "";
            }
            map = DevicePrefsStore.parseNameMap(str2);
        } else {
            map = null;
        }
        // Callers always get a non-null map.
        return map == null ? w7.EmptyMap.INSTANCE : map;
    }
}
