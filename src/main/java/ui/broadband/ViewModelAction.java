/*
 * Turns one AddSecretViewModel call into a no-argument action selected by classId, so composables
 * can remember it and hand it to click handlers. Ids 1 to 3 reload, id 4 clears the search query,
 * and id 5 saves an edit. Id 0, and any id not listed, resets the form.
 */
package ui.broadband;

import app.network2.PppSecret;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {
    // Selects which view model action runs
    public final int classId;
    /**
     * Held by reference, so each action works on the view model's state at click time, not at the
     * time the action was built.
     */
    public final AddSecretViewModel viewModel;

    public ViewModelAction(AddSecretViewModel addSecretViewModel, int i) {
        this.classId = i;
        this.viewModel = addSecretViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.viewModel.resetForm();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.reload();
                return Unit.INSTANCE;
            case 2:
                this.viewModel.reload();
                return Unit.INSTANCE;
            case 3:
                this.viewModel.reload();
                return Unit.INSTANCE;
            case 4:
                // Passing the empty string to setQuery is how this action clears the search.
                this.viewModel.setQuery("");
                return Unit.INSTANCE;
            // saveEdit runs only when both the editing secret and its id are non-null. For
            // example, a click does nothing when no secret is being edited, or when the secret has
            // no id.
            case 5:
                AddSecretViewModel addSecretViewModel = this.viewModel;
                // The state is read when the action runs, so the check uses the latest editing
                // secret.
                UiState value = addSecretViewModel.uiState.getValue();
                PppSecret pppSecret = value.getEditingSecret();
                if (pppSecret != null) {
                    String id = pppSecret.getId();
                    if (id != null) {
                        addSecretViewModel.saveEdit();
                    }
                }
                return Unit.INSTANCE;
            // Any id outside 0 to 5 also resets the form.
            default:
                this.viewModel.resetForm();
                return Unit.INSTANCE;
        }
    }
}
