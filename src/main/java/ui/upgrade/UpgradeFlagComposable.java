/*
 * Redraws one upgrade-screen progress section for a UiState fixed at construction. A $r8$classId
 * of 0 draws phase2ProgressSection, and any other value draws phase1RunningSection. Both calls get
 * the stored $$changed with its lowest bit ORed in and passed through updateChangedFlags, together
 * with the Composer taken from the first argument.
 */
package ui.upgrade;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpgradeFlagComposable implements Function2 {
    public final int $r8$classId;
    public final int $$changed;
    public final UiState state;

    public UpgradeFlagComposable(UiState uiState, int changed, int classId) {
        this.$r8$classId = classId;
        this.state = uiState;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (this.$r8$classId) {
            case 0:
                RouterOsUpgradeScreenKt.phase2ProgressSection(this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            default:
                RouterOsUpgradeScreenKt.phase1RunningSection(this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
