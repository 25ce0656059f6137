/*
 * Edit block for PreferencesKt.edit that writes the fixed integer 42 under
 * AppPreferences.lastSeenBuildKey and nothing else.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ui.accesspoints.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BuildEditor extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;

    /**
     * Arity is passed in by the caller; create always uses 2, matching invoke's preferences and
     * continuation arguments.
     */
    public BuildEditor(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        BuildEditor buildEditor = new BuildEditor(2, continuation);
        buildEditor.prefs = value;
        return buildEditor;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only the target preferences are copied into the new instance, since the written value is
        // a constant.
        BuildEditor buildEditor = (BuildEditor) this.create((MutablePreferences) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its result is dropped and Unit returned directly.
        buildEditor.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        ((MutablePreferences) this.prefs).set(AppPreferences.lastSeenBuildKey, new Integer(42));
        return Unit.INSTANCE;
    }
}
