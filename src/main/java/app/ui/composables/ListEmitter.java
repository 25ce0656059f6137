/*
 * Flow collector singleton that accepts each emitted value, ignores it and returns Unit at once,
 * so collecting with it only drives the flow.
 */
package app.ui.composables;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ListEmitter implements FlowCollector {
    public static final ListEmitter INSTANCE = new ListEmitter();

    // Emitted lists are ignored.
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
