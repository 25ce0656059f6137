package ui.ipbindings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.cardgenerator.CardGeneratorScreenKt;

/**
 * Restarts a toggle row after recomposition with the same captured arguments. classId 0 redraws
 * IpBindingsScreenKt.ToggleActionRow, and any other value redraws
 * CardGeneratorScreenKt.GeneratorToggleActionRow.
 */
public final class ContentRecompose implements Function2 {
    public final int classId;
    public final boolean $firstValue;
    public final boolean $secondValue;
    public final Function0 $firstAction;
    public final Function0 $secondAction;
    public final int $$changed;

    public ContentRecompose(boolean z, boolean z2, Function0 function0, Function0 function02, int i, int i2) {
        this.classId = i2;
        this.$firstValue = z;
        this.$secondValue = z2;
        this.$firstAction = function0;
        this.$secondAction = function02;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        // The second argument is read but ignored. The saved $$changed is reused instead.
        if (i == 0) {
            Composer composer = (Composer) obj;
            ((Integer) obj2).intValue();
            // OR-ing 1 sets the force-recompose bit, and updateChangedFlags adapts the saved flags
            // for a restart, so the row redraws even if its arguments look unchanged.
            IpBindingsScreenKt.ToggleActionRow(this.$firstValue, this.$secondValue, this.$firstAction, this.$secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
            return Unit.INSTANCE;
        }
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).intValue();
        CardGeneratorScreenKt.GeneratorToggleActionRow(this.$firstValue, this.$secondValue, this.$firstAction, this.$secondAction, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
