/*
 * Function2 that calls UserManagerConfigEditorDialogs.ConfigField again with eight captured values
 * (texts, a String callback, a Modifier and three booleans) plus two flag words.
 */
package app.ui.usermanager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OptionRowContent implements Function2 {
    public final String $title;
    public final String $subtitle;
    public final Function1 $onValueChange;
    public final Modifier $modifier;
    public final boolean $enabled;
    public final boolean $readOnly;
    public final String $hint;
    public final boolean $checked;
    public final int $$changed;
    /**
     * Forwarded exactly as given, without going through updateChangedFlags.
     */
    public final int $$dirty;

    public OptionRowContent(String str, String str2, Function1<? super String, Unit> function1, Modifier modifier, boolean z, boolean z2, String str3, boolean z3, int i, int i2) {
        this.$title = str;
        this.$subtitle = str2;
        this.$onValueChange = function1;
        this.$modifier = modifier;
        this.$enabled = z;
        this.$readOnly = z2;
        this.$hint = str3;
        this.$checked = z3;
        this.$$changed = i;
        this.$$dirty = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Number) obj2).intValue();
        // $$changed has bit 1 forced on and is normalized before the call; the unboxed Int
        // argument is not used.
        UserManagerConfigEditorDialogs.ConfigField(this.$title, this.$subtitle, this.$onValueChange, this.$modifier, this.$enabled, this.$readOnly, this.$hint, this.$checked, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$dirty);
        return Unit.INSTANCE;
    }
}
