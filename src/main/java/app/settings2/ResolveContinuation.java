/*
 * Holds the suspended state of MapPreferencesWriter.resolve; on resume it stores the result and
 * calls resolve again, passing itself as the first argument and nulls for the rest.
 */
package app.settings2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public ResolveContinuation(MapPreferencesWriter mapPreferencesWriter, ContinuationImpl continuation) {
        super(continuation);
        this.writer = mapPreferencesWriter;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks resultState as a resumption.
        this.resultState |= Integer.MIN_VALUE;
        return this.writer.resolve(this, null, null);
    }

    public int resultState;
    public Object result;
    public final MapPreferencesWriter writer;
}
