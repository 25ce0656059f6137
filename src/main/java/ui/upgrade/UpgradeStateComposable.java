/*
 * Draws one upgrade-screen section from a UiState and the UpgradeViewModel, picked by $r8$classId.
 * A value of 0 draws phase2VersionSection, 1 draws readyToRebootSection, 2 draws
 * phase1DoneSection, 3 draws readySection, and any other value draws phase2FirmwareReadySection.
 * Each call gets the stored state, the view model, and $$changed with its lowest bit set through
 * updateChangedFlags. The state field is the one captured at construction, so a redraw through
 * this object shows that snapshot and not a later mutableState value.
 */
package ui.upgrade;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpgradeStateComposable implements Function2 {
    public final int $r8$classId;
    public final int $$changed;
    public final UiState state;
    public final UpgradeViewModel viewModel;

    public UpgradeStateComposable(UiState uiState, UpgradeViewModel upgradeViewModel, int changed, int classId) {
        this.$r8$classId = classId;
        this.state = uiState;
        this.viewModel = upgradeViewModel;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (this.$r8$classId) {
            case 0:
                RouterOsUpgradeScreenKt.phase2VersionSection(this.state, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 1:
                RouterOsUpgradeScreenKt.readyToRebootSection(this.state, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 2:
                RouterOsUpgradeScreenKt.phase1DoneSection(this.state, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 3:
                RouterOsUpgradeScreenKt.readySection(this.state, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            // Every id outside 0 to 3 draws the firmware-ready section.
            default:
                RouterOsUpgradeScreenKt.phase2FirmwareReadySection(this.state, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
