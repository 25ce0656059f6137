/*
 * Callable that re-renders the labeled slider with the label, three paddings and change callback
 * it captured; it takes the composer as its first argument.
 */
package ui.cardgenerator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FloatSliderComposable implements Function2 {
    public final String $text;
    public final float $paddingStart;
    public final float $paddingTop;
    public final float $paddingEnd;
    public final Function1 $onValueChange;
    public final int $$changed;

    public FloatSliderComposable(String text, float paddingStart, float paddingTop, float paddingEnd,
            Function1 onValueChange, int $$changed) {
        this.$text = text;
        this.$paddingStart = paddingStart;
        this.$paddingTop = paddingTop;
        this.$paddingEnd = paddingEnd;
        this.$onValueChange = onValueChange;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Sets bit 1 of the captured change flags and normalises them with updateChangedFlags
        // before handing them to LabeledSlider; the value of the second argument is read as an
        // Integer but not used.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ElementPropertiesSheetKt.LabeledSlider(this.$text, this.$paddingStart, this.$paddingTop, this.$paddingEnd,
                this.$onValueChange, $composer, changed);
        return Unit.INSTANCE;
    }
}
