/*
 * Keeps the paused state of p_2.emit: result stores the resume value, and label notes how far emit
 * got.
 */
package app.settings2;

import androidx.room.p_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RoomEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final p_2 database;

    public RoomEmitContinuation(p_2 safeFlowCollector, Continuation completion) {
        super(completion);
        this.database = safeFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // high bit tells the suspend method it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Whatever emit returns, suspension marker included, is handed straight back.
        return this.database.emit(null, this);
    }
}
