/*
 * Click action that sets the diagnosis mode on the view model, one mode per variant. Only variant
 * 0 also starts a diagnosis run, and it selects the mode before starting it.
 */
package ui.diagnostics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetModeAction implements Function0 {
    public final int variant;
    public final DiagnosticsViewModel viewModel;

    public SetModeAction(int i, DiagnosticsViewModel diagnosticsViewModel) {
        this.variant = i;
        this.viewModel = diagnosticsViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // Deep mode is both selected and started here, while every other variant only
                // calls selectMode.
                DiagnosisMode diagnosisMode = DiagnosisMode.DEEP;
                DiagnosticsViewModel diagnosticsViewModel = this.viewModel;
                diagnosticsViewModel.selectMode(diagnosisMode);
                diagnosticsViewModel.startDiagnosis(diagnosisMode);
                break;
            }
            case 1:
                this.viewModel.selectMode(DiagnosisMode.SLOW);
                break;
            case 2:
                this.viewModel.selectMode(DiagnosisMode.RADIUS_LOGIN);
                break;
            case 3:
                this.viewModel.selectMode(DiagnosisMode.MAC_LOGIN);
                break;
            case 4:
                // Variants 4 and 5, and any variant outside 0 to 7, all select INTERNET, so an
                // unlisted variant falls back to that mode.
                this.viewModel.selectMode(DiagnosisMode.INTERNET);
                break;
            case 5:
                this.viewModel.selectMode(DiagnosisMode.INTERNET);
                break;
            case 6:
                this.viewModel.selectMode(DiagnosisMode.ROGUE_DHCP);
                break;
            case 7:
                this.viewModel.selectMode(DiagnosisMode.GENERAL);
                break;
            default:
                this.viewModel.selectMode(DiagnosisMode.INTERNET);
                break;
        }
        return Unit.INSTANCE;
    }
}
