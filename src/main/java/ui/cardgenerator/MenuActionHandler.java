/*
 * Click handler for card-generator menu items; the action number fixed at construction decides
 * which CardGeneratorViewModel call invoke makes. The calls range from loading templates and
 * cancelling a job to choosing an MB or GB query and an m, h or d suffix.
 */
package ui.cardgenerator;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MenuActionHandler implements Function0<Unit> {
    public final int action;
    public final CardGeneratorViewModel viewModel;

    public MenuActionHandler(CardGeneratorViewModel viewModel, int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        switch (this.action) {
            case 0:
                {
                    CardGeneratorViewModel viewModel = this.viewModel;
                    // Loading runs in the view-model scope, so it is cancelled when the view model
                    // is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTemplatesAction(viewModel, null));
                    break;
                }
            case 1:
                this.viewModel.cancelJob();
                break;
            case 2:
                // Actions 2 and 3 pass the literal MB or GB to setSearchQuery.
                this.viewModel.setSearchQuery("MB");
                break;
            case 3:
                this.viewModel.setSearchQuery("GB");
                break;
            case 4:
                // Actions 4 and 5 set m or h. Any other value, out-of-range numbers included, sets
                // d.
                this.viewModel.setSuffix("m");
                break;
            case 5:
                this.viewModel.setSuffix("h");
                break;
            default:
                this.viewModel.setSuffix("d");
                break;
        }
        return Unit.INSTANCE;
    }
}
