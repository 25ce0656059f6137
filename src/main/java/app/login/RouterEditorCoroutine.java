/*
 * Runs one of two view-model jobs as a suspend lambda, chosen by caseIndex. invoke builds a fresh
 * instance through create and runs invokeSuspend at once, because neither body suspends. Case 0
 * only launches an ActionCoroutine in the view model's scope and returns without waiting for it.
 * The other case disconnects and then resets the form state in the uiState flow.
 */
package app.login;

import ui.accesspoints.CoroutineUtils;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.support.ActionCoroutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RouterEditorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the launch case, and any other value selects disconnect-and-reset.
     */
    public final int caseIndex;

    public RouterEditorCoroutine(RouterLoginViewModel routerLoginViewModel, Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.viewModel = routerLoginViewModel;
    }

    public final RouterLoginViewModel viewModel;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each call gets a new instance bound to the same view model. Any nonzero index becomes 1,
        // which still lands in the default case.
        switch (this.caseIndex) {
            case 0 -> {
                return new RouterEditorCoroutine(this.viewModel, continuation, 0);
            }
            default -> {
                return new RouterEditorCoroutine(this.viewModel, continuation, 1);
            }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.caseIndex) {
            case 0 -> {
                // The scope argument is cast but the body never reads it. The result is always
                // Unit, not a suspension marker.
                RouterEditorCoroutine create = (RouterEditorCoroutine) create((CoroutineScope) p1, (Continuation) p2);
                Unit unit = Unit.INSTANCE;
                create.invokeSuspend(unit);
                return unit;
            }
            default -> {
                RouterEditorCoroutine create2 = (RouterEditorCoroutine) create((CoroutineScope) p1, (Continuation) p2);
                Unit unit2 = Unit.INSTANCE;
                create2.invokeSuspend(unit2);
                return unit2;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (this.caseIndex) {
            case 0 -> {
                CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resumed value carries a failure before any work starts.
                CoroutineUtils.throwOnFailure($result);
                // The launched job runs on its own in viewModelScope, so errors inside it do not
                // come back through this call.
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionCoroutine(this.viewModel, null, 7));
                return Unit.INSTANCE;
            }
            default -> {
                CoroutineSingletons coroutine_suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure($result);
                // The disconnect happens before the form is reset, so state written during the
                // disconnect can still be overwritten below.
                this.viewModel.disconnect();
                MutableStateFlow $this$update$iv = this.viewModel.uiState;
                while (true) {
                    Object $this$updateAndGet$iv = $this$update$iv.getValue();
                    // Clears the first text field and several later string fields, sets the port
                    // to "8729" and TLS to true. The loop retries whenever another writer changes
                    // the flow between read and compareAndSet.
                    UiState copy$default = UiState.copy$default((UiState) $this$updateAndGet$iv, "", "8729", true, false, "", "", false, null, null, false, null, null, "", false, null, false, false, false, false, false, null, false, null, false, null, null, null, false, false, null, false, false, false, null, null, null, false, -1044664, 63);
                    if ($this$update$iv.compareAndSet($this$updateAndGet$iv, copy$default)) {
                        return Unit.INSTANCE;
                    }
                }
            }
        }
    }
}
