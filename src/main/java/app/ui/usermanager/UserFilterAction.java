/*
 * Maps a numeric kind to one UsersViewModel action, so a single Function0 class serves many click
 * handlers. Kinds 0 to 4 and 8 to 12 apply the filters ALL, NEW, ACTIVE, TRANSFER_EXPIRED and
 * PROFILE_EXPIRED in that order, and kinds 5, 6 and 7 show sessions, refresh limits and set the
 * selected version to an empty string.
 */
package app.ui.usermanager;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class UserFilterAction implements Function0 {
	public final int kind;
	public final UsersViewModel viewModel;

    public UserFilterAction(UsersViewModel usersViewModel, int i) {
        this.kind = i;
        this.viewModel = usersViewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Cases 0 to 4 and 8 to 12 make identical calls, so either number gives the same
                // result for a given filter.
                this.viewModel.applyFilterChange(UserFilter.ALL);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.applyFilterChange(UserFilter.NEW);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.applyFilterChange(UserFilter.ACTIVE);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.applyFilterChange(UserFilter.TRANSFER_EXPIRED);
                return Unit.INSTANCE;
            case 4:
                this.viewModel.applyFilterChange(UserFilter.PROFILE_EXPIRED);
                return Unit.INSTANCE;
            case 5:
                this.viewModel.showSessions();
                return Unit.INSTANCE;
            case 6:
                this.viewModel.refreshLimits();
                return Unit.INSTANCE;
            case 7:
                this.viewModel.setSelectedVersion("");
                return Unit.INSTANCE;
            case 8:
                this.viewModel.applyFilterChange(UserFilter.ALL);
                return Unit.INSTANCE;
            case 9:
                this.viewModel.applyFilterChange(UserFilter.NEW);
                return Unit.INSTANCE;
            case 10:
                this.viewModel.applyFilterChange(UserFilter.ACTIVE);
                return Unit.INSTANCE;
            case 11:
                this.viewModel.applyFilterChange(UserFilter.TRANSFER_EXPIRED);
                return Unit.INSTANCE;
            case 12:
                this.viewModel.applyFilterChange(UserFilter.PROFILE_EXPIRED);
                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 12 lands here and calls applyFilter$default with null and
                // 1 instead of naming a filter.
                UsersViewModel.applyFilter$default(this.viewModel, null, 1);
                return Unit.INSTANCE;
        }
    }
}
