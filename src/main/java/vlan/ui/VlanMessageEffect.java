/*
 * A coroutine body that moves a pending message from the VLAN UI state into the notification queue
 * and then tells the view model to drop it. Variant 0 handles the error field and calls
 * clearErrors, while any other variant handles the toast message and calls clearToast. Both use
 * the state's toastType for the notification. create builds a fresh instance with the same
 * captured state, queue and view model, and invoke runs it at once; the body has no suspension
 * point.
 */
package vlan.ui;

import androidx.compose.runtime.State;

import app.ui.common.AppNotification;
import app.ui.common.NotificationQueue;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import ui.accesspoints.CoroutineUtils;

public final class VlanMessageEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int variant;
    public final NotificationQueue eventChannel;
    public final State state;
    public final VlanViewModel viewModel;

    public VlanMessageEffect(State state, NotificationQueue notificationQueue, VlanViewModel vlanViewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.state = state;
        this.eventChannel = notificationQueue;
        this.viewModel = vlanViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.variant;
        VlanViewModel vlanViewModel = this.viewModel;
        switch (i) {
            case 0:
                // Every field is copied; variants other than 0 become 1, which selects the same
                // default branch.
                return new VlanMessageEffect(this.state, this.eventChannel, vlanViewModel, continuation, 0);
            default:
                return new VlanMessageEffect(this.state, this.eventChannel, vlanViewModel, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((VlanMessageEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow mutableStateFlow;
        Object value;
        int i2 = this.variant;
        State state = this.state;
        NotificationQueue notificationQueue = this.eventChannel;
        VlanViewModel vlanViewModel = this.viewModel;
        switch (i2) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The resume value goes through throwOnFailure before any state is read.
                CoroutineUtils.throwOnFailure(obj);
                String str = ((VlanUiState) state.getValue()).getError();
                // A null error means nothing to show; clearErrors runs only after a message was
                // enqueued, so each run queues the current error at most once.
                if (str != null) {
                    // The State is read a second time for the type, so the message and the type
                    // come from whatever the State holds at each read.
                    notificationQueue.enqueue(new AppNotification(str, ((VlanUiState) state.getValue()).getToastType()));
                    vlanViewModel.clearErrors();
                }
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(obj);
                String str2 = ((VlanUiState) state.getValue()).getToastMessage();
                // Same flow as the error branch, but it uses toastMessage and clears it with
                // clearToast.
                if (str2 != null) {
                    notificationQueue.enqueue(new AppNotification(str2, ((VlanUiState) state.getValue()).getToastType()));
                    vlanViewModel.clearToast();
                }
                return Unit.INSTANCE;
        }
    }
}
