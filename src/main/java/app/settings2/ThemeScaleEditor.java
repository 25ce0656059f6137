/*
 * Edit block for PreferencesKt.edit that writes its captured float under
 * AppPreferences.fontScaleKey, boxed as a Float, and makes no other change.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ui.accesspoints.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ThemeScaleEditor extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final float scale;

    public ThemeScaleEditor(float scale, Continuation continuation) {
        super(2, continuation);
        this.scale = scale;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The captured scale is copied into the new instance, so the value written is the one
        // passed when the block was built.
        ThemeScaleEditor themeScaleEditor = new ThemeScaleEditor(this.scale, continuation);
        themeScaleEditor.prefs = value;
        return themeScaleEditor;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ThemeScaleEditor themeScaleEditor = (ThemeScaleEditor) this.create((MutablePreferences) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its return value is ignored and Unit returned.
        themeScaleEditor.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        ((MutablePreferences) this.prefs).set(AppPreferences.fontScaleKey, new Float(this.scale));
        return Unit.INSTANCE;
    }
}
