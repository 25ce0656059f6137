package ui.cardgenerator;

import j8.Function0;
import o1.NavController;
import ui.networktools.TaskCoroutine;
import v7.Unit;
import app.ui.common.SharedUiComponents;

/**
 * Navigation callbacks for the template editor, chosen by variant. Cases 2 and the default are
 * identical.
 */
public final class AdvancedEditorNavAction implements Function0 {
    public final NavController $navController;
    public final TemplateEditorViewModel $viewModel;
    public final int variant;

    public AdvancedEditorNavAction(int variant, NavController navController, TemplateEditorViewModel templateEditorViewModel) {
        this.variant = variant;
        this.$viewModel = templateEditorViewModel;
        this.$navController = navController;
    }

    @Override // j8.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                TemplateEditorViewModel viewModel = this.$viewModel;
                // launched in the view model's scope
                v8.b0.B(androidx.lifecycle.u0_2.g(viewModel), null, new TaskCoroutine(viewModel, null, 12), 3);
                SharedUiComponents.clearIfPresent(this.$navController);
                break;
            }
            case 1:
                // The view model is updated before navigating, so the editor screen opens with the
                // prepared state.
                this.$viewModel.applyPendingAction();
                NavController.d(this.$navController, "advanced_editor");
                break;
            case 2:
                this.$viewModel.prepareEditor();
                NavController.d(this.$navController, "advanced_editor");
                break;
            default:
                this.$viewModel.prepareEditor();
                NavController.d(this.$navController, "advanced_editor");
                break;
        }
        return Unit.INSTANCE;
    }
}
