/*
 * Function2 that calls UserManagerConfigEditorDialogs.ConfigActionRow again with eleven captured
 * values (texts, four flags, three Function0 actions and a Function3 slot) plus two flag words.
 */
package app.ui.usermanager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FormFieldContent implements Function2 {
    public final String $title;
    public final String $subtitle;
    public final boolean $enabled;
    public final boolean $checked;
    public final String $value;
    public final boolean $readOnly;
    public final boolean $loading;
    public final Function0 $primaryAction;
    public final Function0 $secondaryAction;
    public final Function0 $tertiaryAction;
    /**
     * Kept as a raw Function3 and passed on unchanged, with no cast.
     */
    public final Function3 $trailingContent;
    public final int $$changed;
    /**
     * Second flag word; unlike $$changed, it is normalized without ORing 1 into it.
     */
    public final int $$changed1;

    public FormFieldContent(String str, String str2, boolean z, boolean z2, String str3, boolean z3, boolean z4, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function3 function3, int i, int i2) {
        this.$title = str;
        this.$subtitle = str2;
        this.$enabled = z;
        this.$checked = z2;
        this.$value = str3;
        this.$readOnly = z3;
        this.$loading = z4;
        this.$primaryAction = function0;
        this.$secondaryAction = function02;
        this.$tertiaryAction = function03;
        this.$trailingContent = function3;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Both flag words go through updateChangedFlags, but only the first has bit 1 forced on;
        // the Int second argument is unboxed and then ignored.
        UserManagerConfigEditorDialogs.ConfigActionRow(this.$title, this.$subtitle, this.$enabled, this.$checked, this.$value, this.$readOnly, this.$loading, this.$primaryAction, this.$secondaryAction, this.$tertiaryAction, this.$trailingContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
        return Unit.INSTANCE;
    }
}
