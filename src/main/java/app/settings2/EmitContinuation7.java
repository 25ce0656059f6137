/*
 * Keeps the suspended state of CardContent.emit; on resume it records the result and calls emit
 * again with itself as continuation.
 */
package app.settings2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation7 extends ContinuationImpl {
    public EmitContinuation7(CardContent cardContent, Continuation continuation) {
        super(continuation);
        this.content = cardContent;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags resultState so emit treats the call as a resume.
        this.resultState |= Integer.MIN_VALUE;
        return this.content.emit(null, this);
    }

    public int resultState;
    public Object result;
    public final CardContent content;
}
