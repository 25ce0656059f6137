package ui.cardgenerator;

import androidx.compose.runtime.State;

import a8.CoroutineSingletons;
import b8.SuspendLambda;
import j8.Function2;
import v7.Unit;
import v8.CoroutineScope;
import app.ui.common.AppNotification;
import app.ui.common.NotificationQueue;
import z7.Continuation;

/**
 * Coroutine effect that turns a pending toast message in the editor state into a notification. Its
 * two variants behave identically.
 */
public final class TemplateSelectionEffect extends SuspendLambda implements Function2 {
    public final NotificationQueue $eventChannel;
    public final State<EditorState> $templateState;
    public final TemplateEditorViewModel $viewModel;
    public final int variant;

    public TemplateSelectionEffect(State<EditorState> state, NotificationQueue notificationQueue, TemplateEditorViewModel templateEditorViewModel, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.$templateState = state;
        this.$eventChannel = notificationQueue;
        this.$viewModel = templateEditorViewModel;
    }

    @Override // b8.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new TemplateSelectionEffect(this.$templateState, this.$eventChannel, this.$viewModel, continuation, 0);
            default:
                return new TemplateSelectionEffect(this.$templateState, this.$eventChannel, this.$viewModel, continuation, 1);
        }
    }

    @Override // j8.Function2
    public final Object invoke(Object obj, Object obj1) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj1;
        switch (this.variant) {
            case 0:
                ((TemplateSelectionEffect) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((TemplateSelectionEffect) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override // b8.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                Object value0 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the incoming result is a failure, before any state is read.
                p5.i5_2.P(obj);
                String toastMessage0 = this.$templateState.getValue().toastMessage;
                // A null message means there is nothing to show. In that case the selection is
                // left as it is.
                if (toastMessage0 != null) {
                    this.$eventChannel.enqueue(new AppNotification(toastMessage0, this.$templateState.getValue().toastType));
                    // Clearing after enqueueing is what removes the message, so the same toast is
                    // not queued again when the effect runs next.
                    this.$viewModel.clearSelection();
                }
                break;
            default:
                Object value1 = CoroutineSingletons.COROUTINE_SUSPENDED;
                p5.i5_2.P(obj);
                String toastMessage1 = this.$templateState.getValue().toastMessage;
                if (toastMessage1 != null) {
                    this.$eventChannel.enqueue(new AppNotification(toastMessage1, this.$templateState.getValue().toastType));
                    this.$viewModel.clearSelection();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
