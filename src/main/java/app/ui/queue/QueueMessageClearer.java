/*
 * Coroutine bodies that move a pending message from the screen's UiState into the notification
 * queue. $id 0 handles the toast message with its toast type. Any other id handles the error text
 * as an ERROR notification. Each run reads the message from the observed State, enqueues it, then
 * clears that field in the view model's _state with a compare-and-set loop. Nothing suspends, so
 * invokeSuspend finishes in one pass.
 */
package app.ui.queue;

import androidx.compose.runtime.State;

import ui.accesspoints.CoroutineUtils;
import app.ui.common.AppNotification;
import app.ui.common.NotificationQueue;
import app.ui.common.ToastType;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class QueueMessageClearer extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int $id;
    public final State state;
    public final NotificationQueue eventChannel;
    public final QueueViewModel viewModel;

    /**
     * super(2, …) records an arity of two: the scope and the continuation.
     */
    public QueueMessageClearer(State state, NotificationQueue eventChannel, QueueViewModel viewModel, Continuation continuation, int id) {
        super(2, continuation);
        this.$id = id;
        this.state = state;
        this.eventChannel = eventChannel;
        this.viewModel = viewModel;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        switch ($id) {
            case 0:
                return new QueueMessageClearer(state, eventChannel, viewModel, continuation, 0);
            default:
                return new QueueMessageClearer(state, eventChannel, viewModel, continuation, 1);
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        int id = this.$id;
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation cont = (Continuation) p2;
        switch (id) {
            case 0:
                // Both ids take the same route: build a fresh instance bound to the continuation
                // and run its body immediately.
                return ((QueueMessageClearer) create(scope, cont)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((QueueMessageClearer) create(scope, cont)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public Object invokeSuspend(Object result) {
        int id = this.$id;
        Unit unit = Unit.INSTANCE;
        QueueViewModel viewModel = this.viewModel;
        NotificationQueue eventChannel = this.eventChannel;
        State state = this.state;
        switch (id) {
            case 0:
                CoroutineSingletons status = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine was resumed with a failure, before any notification is
                // sent.
                CoroutineUtils.throwOnFailure(result);
                String toastMessage = ((UiState) state.getValue()).getToastMessage();
                // A null message means nothing is pending. The run ends without enqueueing or
                // touching the state.
                if (toastMessage != null) {
                    eventChannel.enqueue(new AppNotification(toastMessage, ((UiState) state.getValue()).getToastType()));
                    MutableStateFlow flow = viewModel._state;
                    while (true) {
                        Object current = flow.getValue();
                        // withoutToast is applied to the newest value on every retry, so fields
                        // changed concurrently by other writers survive.
                        UiState toastMessage2 = ((UiState) current).withoutToast();
                        if (flow.compareAndSet(current, toastMessage2)) {
                            break;
                        }
                    }
                }
                break;
            default:
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                CoroutineUtils.throwOnFailure(result);
                // Error notifications always use ToastType.ERROR; they do not read the state's
                // toast type.
                String error = ((UiState) state.getValue()).getError();
                if (error != null) {
                    eventChannel.enqueue(new AppNotification(error, ToastType.ERROR));
                    MutableStateFlow flow = viewModel._state;
                    while (true) {
                        Object current = flow.getValue();
                        // Clears only the error, retrying like the toast branch until
                        // compareAndSet succeeds.
                        UiState error2 = ((UiState) current).withoutError();
                        if (flow.compareAndSet(current, error2)) {
                            break;
                        }
                    }
                }
                break;
        }
        return unit;
    }
}
