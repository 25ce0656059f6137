package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.util.List;

import app.cardbatch.LambdaDispatcher;
import collections.CollectionUtils;
import composelambda.ComposableFunction2;
import core.Unit;
import coroutines.Continuation;
import internal.SuspendLambdaBase;
import intrinsics.CoroutineSingletons;
import ui.accesspoints.CoroutineUtils;

/**
 * Edit block that saves one profile's dashboard shortcuts as a single pipe-joined string.
 */
public final class DashboardShortcutsEdit extends SuspendLambdaBase implements ComposableFunction2 {
    public DashboardShortcutsEdit(MapPreferencesWriter mapPreferencesWriter, String str, List list, Continuation continuation) {
        super(2, continuation);
        this.store = mapPreferencesWriter;
        this.profile = str;
        this.shortcuts = list;
    }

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
        // The key is scoped per profile; for example, profile "home" writes
        // "dashboard_shortcuts_home".
        Preferences.Key key = PreferencesKeys.stringKey("dashboard_shortcuts_" + this.profile);
        LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(25);
        // Items are joined with "|", so an item containing a pipe would split into two when read
        // back. An empty list stores an empty string rather than removing the key.
        prefs.set(key, CollectionUtils.joinToString(this.shortcuts, "|", null, null, lambdaDispatcher, 30));
        return Unit.INSTANCE;
    }

    public Object value;
    public final String profile;
    public final List shortcuts;
    public final MapPreferencesWriter store;
}
