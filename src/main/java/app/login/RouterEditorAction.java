/*
 * Holds the view model, a captured form snapshot and a case number, and applies one of two editor
 * actions when invoked with no arguments. The TLS case writes straight into the view model's
 * uiState flow with a compare-and-set retry loop. The remember-login case goes through the view
 * model's own change handler instead.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Editor actions: case 0 toggles TLS and adjusts the port, and the other case calls onRememberLoginChange
 * with the negated rememberLogin value.
 */
public final class RouterEditorAction implements Function0 {
    /**
     * A value of 0 selects the TLS toggle, and every other value falls through to the
     * remember-login case.
     */
    public final int caseIndex;
    public final RouterLoginViewModel viewModel;

    public RouterEditorAction(RouterLoginViewModel routerLoginViewModel, UiState uiState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = routerLoginViewModel;
        this.formState = uiState;
    }

    /**
     * A snapshot from when the action was built; both cases read their current flag from it, not
     * from the flow.
     */
    public final UiState formState;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0 -> {
                RouterLoginViewModel $this$_set_rememberLogin__u24lambda_u240_u24lambda_u2392 = this.viewModel;
                UiState uiState = this.formState;
                // The new TLS flag comes from the captured snapshot, but the port below is read
                // from the flow's latest value on each retry.
                boolean currentValue = uiState.getUseTls();
                boolean newValue = !currentValue;
                MutableStateFlow $this$update$iv = $this$_set_rememberLogin__u24lambda_u240_u24lambda_u2392.uiState;
                while (true) {
                    // Reread on every pass, so a write by another thread between getValue and
                    // compareAndSet makes the loop recompute from the newer state.
                    Object $this$updateAndGet$iv = $this$update$iv.getValue();
                    UiState current = (UiState) $this$updateAndGet$iv;
                    // A blank or non-numeric port gives null. Turning TLS on then sets "8729". For
                    // example, "" becomes "8729", "8728" becomes "8729" and "9000" stays. Turning
                    // TLS off maps only "8729" to "8728", so a blank port stays blank.
                    Integer port = StringsKt.toIntOrNull(current.getPort());
                    // Swap the default port between 8728 and 8729 when toggling TLS
                    String newPort = !currentValue && (port == null || port.intValue() == 8728) ? "8729"
                            : currentValue && port != null && port.intValue() == 8729 ? "8728" : current.getPort();
                    // The new port and TLS flag go in the second and third positions, and the
                    // other arguments pass through unchanged.
                    UiState copy$default = UiState.copy$default(current, null, newPort, newValue, false, null, null, false, null, null, false, null, null, null, false, null, false, false, false, false, false, null, false, null, false, null, null, null, false, false, null, false, false, false, null, null, null, false, -1031, 63);
                    if ($this$update$iv.compareAndSet($this$updateAndGet$iv, copy$default)) {
                        return Unit.INSTANCE;
                    }
                }
            }
            default -> {
                // Negates the snapshot value, so two taps on one stale snapshot send the same
                // value twice.
                boolean it$iv$iv = this.formState.getRememberLogin();
                this.viewModel.onRememberLoginChange(!it$iv$iv);
                return Unit.INSTANCE;
            }
        }
    }
}
