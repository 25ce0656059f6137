/*
 * Keeps the suspended state of ExtraSettingsState.emit; once resumed it records the result and
 * calls emit again with itself as continuation.
 */
package app.settings2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation3 extends ContinuationImpl {
    public EmitContinuation3(ExtraSettingsState extraSettingsState, Continuation continuation) {
        super(continuation);
        this.state = extraSettingsState;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit in resultState signals to emit that this is a resumption.
        this.resultState |= Integer.MIN_VALUE;
        return this.state.emit(null, this);
    }

    public int resultState;
    public Object result;
    public final ExtraSettingsState state;
}
