/*
 * Carries the suspended state of SettingsViewModel.performLogin, including a MutableStateFlow kept
 * in a field across the suspension. On resume it stores the result, sets the sign bit of label and
 * re-enters performLogin with the view model, null and itself.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.MutableStateFlow;

// Continuation state for SettingsViewModel.performLogin.
public final class SuspendCallContinuation extends ContinuationImpl {
    public MutableStateFlow $this$update$volatile;
    public Object result;
    public int label;
    public final SettingsViewModel this$0;

    public SuspendCallContinuation(SettingsViewModel settingsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = settingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return SettingsViewModel.performLogin(this.this$0, null, this);
    }
}
