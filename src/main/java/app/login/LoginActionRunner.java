package app.login;

import app.support.SuspendTask;

public final class LoginActionRunner implements j8.a_2 {
    public final int actionType;
    public final RouterLoginViewModel viewModel;

    public LoginActionRunner(RouterLoginViewModel routerLoginVm, int i) {
        this.actionType = i;
        this.viewModel = routerLoginVm;
    }

    @Override
    public final Object invoke() {
        // Type 0 restarts the fetch, type 1 submits the form without the flag, and any other value
        // cancels the fetch and clears the list field.
        switch (this.actionType) {
            case 0:
                v8.m1_2 job = this.viewModel.fetchJob;
                if (job != null) {
                    // The previous job is cancelled first so that only one fetch runs at a time
                    // and a late result cannot overwrite the new one.
                    job.cancel(null);
                }
                this.viewModel.fetchJob = v8.b0.B(androidx.lifecycle.u0_2.g(this.viewModel), null, new SuspendTask(this.viewModel, null, 14), 3);
                break;
            case 1:
                this.viewModel.submitForm(false);
                break;
            default:
                v8.m1_2 job2 = this.viewModel.fetchJob;
                if (job2 != null) {
                    job2.cancel(null);
                }
                y8.d1_2 _uiState = this.viewModel.uiState;
                Object value;
                UiState state;
                // Compare-and-set loop: the copy is retried until no concurrent update slipped in
                // between read and write.
                do {
                    value = _uiState.getValue();
                    state = (UiState) value;
                } while (!_uiState.i(value, UiState.copy$default(state, null, null, false, false, null, null, false, null, null, false, null, null, null, false, null, false, false, false, false, false, w7.z_2.j, false, null, false, null, null, null, false, false, null, false, false, false, null, null, null, false, -31457281, 63)));
                break;
        }
        return v7.y.a;
    }
}
