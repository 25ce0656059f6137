/*
 * Coroutine continuation for CardBatchSync.run. Its public fields hold the batch job, the
 * transform and callbacks, the current step, pending and item collections, and the index, total,
 * success, failure and attempt counters while the sync is suspended. On resume, invokeSuspend
 * stores the resumed value, sets the sign bit of label and calls run. It passes null for every
 * other argument and this object as the continuation, so the sync's progress between suspensions
 * is carried on these fields.
 */
package ui.cardgenerator;

import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import sync.CardBatchSync;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

/**
 * Holds the suspended state of the batch sync and re-enters it when resumed.
 */
public final class CardSyncContinuation extends ContinuationImpl {
    public CardBatchJob job;
    public Function5 transform;
    public Function2 onItem;
    public Function2 onError;
    public Function1 onDone;
    public CardBatchStep step;
    public Set pending;
    public List items;
    public Object current;
    public int index;
    public int total;
    public int succeeded;
    public int failed;
    public int attempt;
    public Object result;
    public int label;

    public CardSyncContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return CardBatchSync.run(null, null, null, null, null, null, this);
    }
}
