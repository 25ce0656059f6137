/*
 * A suspend block that reports a pending toast. It reads the editor state and, if a toast message
 * is set, queues an AppNotification with that message and type and then calls clearSelection on
 * the view model. It completes without suspending. invoke builds a fresh copy through create for
 * each run, so the captured state, queue and view model are shared while each run starts clean.
 * The two variants behave the same.
 */
package ui.cardgenerator;

import androidx.compose.runtime.State;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.ui.common.AppNotification;
import app.ui.common.NotificationQueue;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class TemplateSelectionEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NotificationQueue $eventChannel;
    public final State<EditorState> $templateState;
    public final TemplateEditorViewModel $viewModel;
    public final int variant;

    /**
     * The superclass arity of 2 matches invoke, which takes a scope and a continuation.
     */
    public TemplateSelectionEffect(State<EditorState> state, NotificationQueue notificationQueue, TemplateEditorViewModel templateEditorViewModel, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.$templateState = state;
        this.$eventChannel = notificationQueue;
        this.$viewModel = templateEditorViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new TemplateSelectionEffect(this.$templateState, this.$eventChannel, this.$viewModel, continuation, 0);
            default:
                return new TemplateSelectionEffect(this.$templateState, this.$eventChannel, this.$viewModel, continuation, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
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

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                Object value0 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine resumed with a failure, before any state is read.
                ResultKt.throwOnFailure(obj);
                String toastMessage0 = this.$templateState.getValue().getToastMessage();
                // A null message means there is nothing to report, so the queue and the view model
                // are left untouched.
                if (toastMessage0 != null) {
                    this.$eventChannel.enqueue(new AppNotification(toastMessage0, this.$templateState.getValue().getToastType()));
                    // Runs only after enqueue returns; if enqueue throws, the selection stays as
                    // it was.
                    this.$viewModel.clearSelection();
                }
                break;
            default:
                Object value1 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                String toastMessage1 = this.$templateState.getValue().getToastMessage();
                if (toastMessage1 != null) {
                    this.$eventChannel.enqueue(new AppNotification(toastMessage1, this.$templateState.getValue().getToastType()));
                    this.$viewModel.clearSelection();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
