/*
 * Continuation for SessionViewModel.loadRowState: on resume, invokeSuspend stores the result,
 * marks label and calls loadRowState again with this object.
 */
package app.ui.subscribers;

import app.subscriber.FieldResult;
import app.subscriber.SubscriberSummary;
import app.subscriber.SubscriberDiagnosis;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {

    public SessionViewModel viewModel;
    public SubscriberSummary sourceItem;
    public FieldResult loadResult;
    public SubscriberDiagnosis sourceData;
    public long timeoutMillis;
    public Object result;
    public int label;
    public final SessionViewModel owner;

    public SuspendContinuation(SessionViewModel sessionViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sessionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, so label 1 becomes
        // Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadRowState(null, 0L, this);
    }
}
