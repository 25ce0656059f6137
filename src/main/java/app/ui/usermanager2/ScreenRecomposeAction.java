/*
 * Calls one composable of the user manager screen again with the state and view model captured at
 * construction, in the shape Compose uses to restart a composable when it recomposes. Kinds come
 * in pairs that reach the same target: 0 and 1 call usersTab, 2 and 3 call sessionsTab, 4 and 5
 * call limitationsTab, 6 and 7 call profilesTab, and any other kind calls usersSortRow. Each
 * branch casts the first argument to the composer and passes it with the adjusted changed flags.
 */
package app.ui.usermanager2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenRecomposeAction implements Function2 {
    /**
     * The changed bits from the first call, given back to the composable each time it restarts.
     */
    public final int changedFlags;
    public final int kind;
    public final UserManagerState uiState;
    public final UserManagerViewModel viewModel;

    /**
     * Parameter order differs from field order: i is the changed flags and i2 is the kind.
     */
    public ScreenRecomposeAction(UserManagerState userManagerState, UserManagerViewModel userManagerViewModel, int i, int i2) {
        this.kind = i2;
        this.uiState = userManagerState;
        this.viewModel = userManagerViewModel;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer p0 = (Composer) obj;
                // Setting bit 0 makes the restarted call run its body instead of skipping, and
                // updateChangedFlags turns the stored bits into ones valid for the new call.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UserManagerComponents.usersTab(this.uiState, this.viewModel, p0, changed);
                break;
            case 1:
                Composer p02 = (Composer) obj;
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UserManagerComponents.usersTab(this.uiState, this.viewModel, p02, changed2);
                break;
            case 2:
                Composer p03 = (Composer) obj;
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UserManagerComponents.sessionsTab(this.uiState, this.viewModel, p03, changed3);
                break;
            case 3:
                Composer p04 = (Composer) obj;
                int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UserManagerComponents.sessionsTab(this.uiState, this.viewModel, p04, changed4);
                break;
            case 4:
                Composer p05 = (Composer) obj;
                int changed5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UserManagerComponents.limitationsTab(this.uiState, this.viewModel, p05, changed5);
                break;
            case 5:
                Composer p06 = (Composer) obj;
                int changed6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UserManagerComponents.limitationsTab(this.uiState, this.viewModel, p06, changed6);
                break;
            case 6:
                Composer p07 = (Composer) obj;
                int changed7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UserManagerComponents.profilesTab(this.uiState, this.viewModel, p07, changed7);
                break;
            case 7:
                Composer p08 = (Composer) obj;
                int changed8 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UserManagerComponents.profilesTab(this.uiState, this.viewModel, p08, changed8);
                break;
            default:
                // Any kind outside 0 to 7, negatives included, lands here and restarts
                // usersSortRow.
                Composer p09 = (Composer) obj;
                int changed9 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UserManagerComponents.usersSortRow(this.uiState, this.viewModel, p09, changed9);
                break;
        }
        return Unit.INSTANCE;
    }
}
