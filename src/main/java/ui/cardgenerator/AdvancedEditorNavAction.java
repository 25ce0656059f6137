/*
 * Turns a variant code into one of three editor actions that share a view model and a navigation
 * controller. Variant 0 starts a background task in the view model's scope and then calls
 * SharedUiComponents.clearIfPresent. Variant 1 applies the pending action and opens the
 * advanced_editor route. Any other variant prepares the editor and opens the same route. Each call
 * returns Unit, so an instance can serve as a plain click handler.
 */
package ui.cardgenerator;

import kotlin.jvm.functions.Function0;
import androidx.navigation.NavController;
import ui.networktools.TaskCoroutine;
import kotlin.Unit;
import app.ui.common.SharedUiComponents;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AdvancedEditorNavAction implements Function0 {
    public final NavController $navController;
    public final TemplateEditorViewModel $viewModel;
    /**
     * Picks the branch in invoke and is fixed at construction, so one instance always performs the
     * same action.
     */
    public final int variant;

    public AdvancedEditorNavAction(int variant, NavController navController, TemplateEditorViewModel templateEditorViewModel) {
        this.variant = variant;
        this.$viewModel = templateEditorViewModel;
        this.$navController = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                TemplateEditorViewModel viewModel = this.$viewModel;
                // launched in the view model's scope
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaskCoroutine(viewModel, null, 12));
                // Runs as soon as launch returns, without waiting for the task to finish; the task
                // is cancelled with the view model's scope.
                SharedUiComponents.clearIfPresent(this.$navController);
                break;
            }
            case 1:
                this.$viewModel.applyPendingAction();
                this.$navController.navigate("advanced_editor");
                break;
            case 2:
                // The view model call comes before navigate in each navigating branch, so its
                // synchronous effects are already in place when the route is pushed.
                this.$viewModel.prepareEditor();
                this.$navController.navigate("advanced_editor");
                break;
            default:
                this.$viewModel.prepareEditor();
                this.$navController.navigate("advanced_editor");
                break;
        }
        return Unit.INSTANCE;
    }
}
