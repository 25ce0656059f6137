/*
 * Function2 that calls UserManagerConfigEditorDialogs.ConfigChoice again with the nine values
 * captured at construction plus the two flag words, so that a caller holding only a Composer can
 * re-run the composable with the same inputs.
 */
package app.ui.usermanager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableRowWrapper implements Function2 {
    public final String $title;
    public final String $subtitle;
    public final List $values;
    public final Function1 $onSelect;
    public final Modifier $modifier;
    public final boolean $enabled;
    public final boolean $selected;
    public final boolean $checked;
    public final String $warning;
    /**
     * Flag word for the call; it is ORed with 1 on every invoke, but being final it is never
     * changed by that.
     */
    public final int $$changed;
    public final int $$dirty;

    public ComposableRowWrapper(String str, String str2, List<String> list, Function1<? super String, Unit> function1, Modifier modifier, boolean z, boolean z2, boolean z3, String str3, int i, int i2) {
        this.$title = str;
        this.$subtitle = str2;
        this.$values = list;
        this.$onSelect = function1;
        this.$modifier = modifier;
        this.$enabled = z;
        this.$selected = z2;
        this.$checked = z3;
        this.$warning = str3;
        this.$$changed = i;
        this.$$dirty = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Only $$changed passes through updateChangedFlags after the OR, while $$dirty is
        // forwarded as given; the second Function2 argument is unboxed to check that it is a
        // Number, and its value is not used.
        UserManagerConfigEditorDialogs.ConfigChoice(this.$title, this.$subtitle, this.$values, this.$onSelect, this.$modifier, this.$enabled, this.$selected, this.$checked, this.$warning, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$dirty);
        return Unit.INSTANCE;
    }
}
