package app.ui.composables;

import app.core.NoResult;
import app.coroutine.SuspendCallback;
import app.flow.ValueCollector;

/**
 * Collector whose emit always returns at once, used where a flow only needs collecting.
 */
public final class ListEmitter implements ValueCollector {
    public static final ListEmitter INSTANCE = new ListEmitter();

    // Emitted lists are ignored.
    @Override
    public final Object emit(Object obj, SuspendCallback continuation) {
        return NoResult.INSTANCE;
    }
}
