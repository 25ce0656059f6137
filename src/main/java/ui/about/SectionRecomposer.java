/*
 * A restart lambda that replays AccountAboutCardKt.AccountInfoRow with a captured label, value,
 * text color and highlight flag.
 */
package ui.about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.compose.lowered.AccountAboutCardKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SectionRecomposer implements Function2 {
    public final String $label;
    public final String $value;
    public final long $textColor;
    public final boolean $highlighted;
    public final int $$changed;
    /**
     * The default mask. It is passed through untouched as the final argument, so the replay marks
     * the same parameters as defaulted.
     */
    public final int $$default;

    public SectionRecomposer(String str, String str2, long j, boolean z, int i, int i2) {
        this.$label = str;
        this.$value = str2;
        this.$textColor = j;
        this.$highlighted = z;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the changed mask gets bit 0 set and passes through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AccountAboutCardKt.AccountInfoRow(this.$label, this.$value, this.$textColor, this.$highlighted, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
