/*
 * Saves one profile's dashboard shortcut list as a single string under the key
 * "dashboard_shortcuts_" followed by the profile. With profile "home" the key is
 * dashboard_shortcuts_home, and three shortcuts become t1|t2|t3, where each ti is what the
 * LambdaDispatcher(25) transform yields for that element.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.util.List;

import app.cardbatch.LambdaDispatcher;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ui.accesspoints.CoroutineUtils;

public final class DashboardShortcutsEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public DashboardShortcutsEdit(MapPreferencesWriter mapPreferencesWriter, String str, List list, Continuation continuation) {
        super(2, continuation);
        this.store = mapPreferencesWriter;
        this.profile = str;
        this.shortcuts = list;
    }

    /**
     * Runs the edit on a fresh copy from create, bound to the given preferences, and always
     * returns Unit.
     */
    @Override
    public final Object invoke(Object mutablePreferences, Object continuation) {
        DashboardShortcutsEdit dashboardShortcutsEdit = (DashboardShortcutsEdit) create(mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        dashboardShortcutsEdit.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        DashboardShortcutsEdit dashboardShortcutsEdit = new DashboardShortcutsEdit(this.store, this.profile, this.shortcuts, completion);
        dashboardShortcutsEdit.value = value;
        return dashboardShortcutsEdit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure($result);
        MutablePreferences prefs = (MutablePreferences) this.value;
        Preferences.Key key = PreferencesKeys.stringKey("dashboard_shortcuts_" + this.profile);
        LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(25);
        // A limit of -1 means no cap, so the "..." truncation text is never added. An empty list
        // stores an empty string rather than removing the key.
        prefs.set(key, CollectionsKt.joinToString(this.shortcuts, "|", "", "", -1, "...", (kotlin.jvm.functions.Function1) lambdaDispatcher));
        return Unit.INSTANCE;
    }

    public Object value;
    public final String profile;
    public final List shortcuts;
    public final MapPreferencesWriter store;
}
