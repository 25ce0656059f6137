/*
 * Scan button handler that reads the current UiState when clicked and tells the view model to
 * start or stop scanning. Starting passes the state's interface name and address range, so these
 * values are never stale.
 */
package app.ui.composables;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScanAction implements Function0 {
    // 0 toggles the scan, anything else always starts it.
    public final int variant;
    public final ScanViewModel viewModel;
    public final State uiState;

    public ScanAction(ScanViewModel scanViewModel, State state, int variant) {
        this.variant = variant;
        this.viewModel = scanViewModel;
        this.uiState = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0 works as a toggle: a running scan is stopped, otherwise a new scan
                // starts.
                if (((UiState) this.uiState.getValue()).isScanning()) {
                    this.viewModel.stopScan();
                } else {
                    this.viewModel.startScan(((UiState) this.uiState.getValue()).getInterfaceName(), ((UiState) this.uiState.getValue()).getAddressRange());
                }
                return Unit.INSTANCE;
            default:
                // This branch calls startScan even while a scan is running. Whatever happens then
                // is decided by startScan.
                this.viewModel.startScan(((UiState) this.uiState.getValue()).getInterfaceName(), ((UiState) this.uiState.getValue()).getAddressRange());
                return Unit.INSTANCE;
        }
    }
}
