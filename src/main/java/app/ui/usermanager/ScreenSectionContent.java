/*
 * Function2 that re-runs one tab composable of UserManagerScreenKt with a captured UiState,
 * UsersViewModel and flag word, with $type choosing which tab. Every branch passes the same three
 * values and the same normalized flag word; the branches differ only in the function they call.
 * Several $type values map to the same tab, so changing a branch affects only the value it is
 * written for.
 */
package app.ui.usermanager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenSectionContent implements Function2 {
    public final int $type;
    public final UiState $state;
    public final UsersViewModel $viewModel;
    public final int $$changed;

    /**
     * Parameter order differs from the field order: the flag word comes third and $type last.
     */
    public ScreenSectionContent(UiState uiState, UsersViewModel usersViewModel, int i, int i2) {
        this.$type = i2;
        this.$state = uiState;
        this.$viewModel = usersViewModel;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Mapping: 0 to 2 go to UsersTab, 3 to 5 go to profilesTab, 6 to 8 go to SessionsTab, 9 to
        // 11 go to LimitationsTab, 12 to 14 go to PaymentsTab, 15 goes to SettingsTab, and 16
        // onward plus any negative value go to customersTab.
        switch (this.$type) {
            case 0:
                UserManagerScreenKt.UsersTab(this.$state, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 1:
                UserManagerScreenKt.UsersTab(this.$state, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 2:
                UserManagerScreenKt.UsersTab(this.$state, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            // Example: a $type of 4 lands here through case 4 and draws profilesTab with the same
            // state and view model.
            case 3:
                UserManagerScreenKt.profilesTab(this.$state, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 4:
                UserManagerScreenKt.profilesTab(this.$state, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 5:
                UserManagerScreenKt.profilesTab(this.$state, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 6:
                UserManagerScreenKt.SessionsTab(this.$state, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 7:
                UserManagerScreenKt.SessionsTab(this.$state, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 8:
                UserManagerScreenKt.SessionsTab(this.$state, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 9:
                UserManagerScreenKt.LimitationsTab(this.$state, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 10:
                UserManagerScreenKt.LimitationsTab(this.$state, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 11:
                UserManagerScreenKt.LimitationsTab(this.$state, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 12:
                UserManagerScreenKt.PaymentsTab(this.$state, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 13:
                UserManagerScreenKt.PaymentsTab(this.$state, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 14:
                UserManagerScreenKt.PaymentsTab(this.$state, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            // 15 is the only value that reaches SettingsTab.
            case 15:
                UserManagerScreenKt.SettingsTab(this.$state, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            // From here on, 16, 17, 18 and the default branch all call customersTab in the same
            // way.
            case 16:
                UserManagerScreenKt.customersTab(this.$state, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 17:
                UserManagerScreenKt.customersTab(this.$state, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 18:
                UserManagerScreenKt.customersTab(this.$state, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            // Any value not listed above, for example 20 or -1, falls here, so an out-of-range
            // $type still draws customersTab and does not throw.
            default:
                UserManagerScreenKt.customersTab(this.$state, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        // Every branch breaks out of the switch to this single return, so the method always yields
        // Unit.
        return Unit.INSTANCE;
    }
}
