/*
 * Resume frame for method H of androidx.room.a_2, saving its target, a DeviceCleanupPlan, two
 * objects, a Serializable and a value between suspension points.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.io.Serializable;

public final class RoomTransactionContinuation extends ContinuationImpl {
    public androidx.room.a_2 target;
    public DeviceCleanupPlan plan;
    public Object first;
    public Object second;
    public Serializable serializable;
    public Object value;
    public Object result;
    public int label;
    public final androidx.room.a_2 owner;

    public RoomTransactionContinuation(androidx.room.a_2 instance, ContinuationImpl continuation) {
        super(continuation);
        this.owner = instance;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so H can reuse the saved plan and values instead of
        // starting a new frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.H(null, this);
    }
}
