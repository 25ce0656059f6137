/*
 * Stores the paused state of Encoder.encode: the label, the resumed result and fields for saved
 * locals. When resumed, it records the result and calls Encoder.encode again with itself.
 */
package app.encoding;

import codec.Encoder;
import coroutine.Completion;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import scope.Context;

import java.util.LinkedHashMap;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final Encoder owner;
    public String prop;
    public Encoder room;
    public LinkedHashMap stack;
    public Context terminal;

    public SuspendContinuation(Encoder owner, Completion completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before re-entering, keeping the lower bits intact for encode
        // to read back.
        this.label |= 0x80000000;
        return Encoder.encode(this.owner, null, this);
    }
}
