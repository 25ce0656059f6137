/*
 * Starts a refresh on the session view model when invoked. It passes false for variant 0 and true
 * for every other variant.
 */
package app.ui.subscribers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DiagnosisAction implements Function0 {
    public final int variant;
    public final SessionViewModel viewModel;

    public DiagnosisAction(SessionViewModel sessionViewModel, int i) {
        this.variant = i;
        this.viewModel = sessionViewModel;
    }

    @Override
    public final Object invoke() {
        // The flag is the only difference between the variants, and the call always returns Unit.
        switch (this.variant) {
            case 0:
                this.viewModel.startRefresh(false);
                break;
            default:
                this.viewModel.startRefresh(true);
                break;
        }
        return Unit.INSTANCE;
    }
}
