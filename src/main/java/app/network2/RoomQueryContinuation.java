/*
 * Resume frame for method F of androidx.room.a_2, saving one boolean across suspension.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RoomQueryContinuation extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public int label;
    public final androidx.room.a_2 owner;

    public RoomQueryContinuation(androidx.room.a_2 instance, ContinuationImpl continuation) {
        super(continuation);
        this.owner = instance;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters F with this frame so it continues at the step recorded in label.
        return this.owner.F(null, false, this);
    }
}
