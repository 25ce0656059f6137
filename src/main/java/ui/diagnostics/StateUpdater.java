package ui.diagnostics;

import java.util.List;

import app.router.DeepProgress;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

// Writes progress (variant 0) or a result list (variant 1) into the state, but only for the still current request.
public final class StateUpdater implements Function1 {
    /**
     * 0 writes progress; any other value writes the result list.
     */
    public final int variant;
    /**
     * Identifies the request this updater was created for; compared against the view model's
     * counter on every call.
     */
    public final int requestId;
    public final DiagnosticsViewModel viewModel;

    public StateUpdater(int i, DiagnosticsViewModel diagnosticsViewModel, int i2) {
        this.variant = i2;
        this.requestId = i;
        this.viewModel = diagnosticsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                DeepProgress deepProgress = (DeepProgress) obj;
                DiagnosticsViewModel diagnosticsViewModel = this.viewModel;
                // Updates from a superseded request are dropped, so a late progress event cannot
                // overwrite a newer run.
                if (this.requestId == diagnosticsViewModel.requestCounter) {
                    MutableStateFlow mutableStateFlow = diagnosticsViewModel.mutableState;
                    // The mask -5 clears a single bit, so exactly one field comes from the
                    // arguments and the rest keep their current values.
                    mutableStateFlow.setValue(DiagnosisState.copy$default((DiagnosisState) mutableStateFlow.getValue(), false, null, deepProgress, null, null, null, null, null, false, false, null, null, null, null, null, null, null, null, null, false, null, false, false, null, -5, 1));
                }
                break;
            }
            default: {
                List list = (List) obj;
                DiagnosticsViewModel diagnosticsViewModel2 = this.viewModel;
                if (this.requestId == diagnosticsViewModel2.requestCounter) {
                    MutableStateFlow mutableStateFlow2 = diagnosticsViewModel2.mutableState;
                    // Here the mask -129 clears a single bit, so only the list field is replaced.
                    mutableStateFlow2.setValue(DiagnosisState.copy$default((DiagnosisState) mutableStateFlow2.getValue(), false, null, null, null, null, null, null, list, false, false, null, null, null, null, null, null, null, null, null, false, null, false, false, null, -129, 1));
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
