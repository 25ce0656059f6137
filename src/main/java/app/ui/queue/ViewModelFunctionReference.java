package app.ui.queue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/*
 * Bound one-argument reference to a QueueViewModel handler, as the queue screen's top bar remembers
 * it; id picks the handler (23 onSearch, 24 onSort).
 */
public final class ViewModelFunctionReference extends FunctionReferenceImpl implements Function1 {
    private final int id;

    public ViewModelFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int id) {
        super(arity, receiver, owner, name, signature, flags);
        this.id = id;
    }

    @Override
    public Object invoke(Object value) {
        QueueViewModel viewModel = (QueueViewModel) this.receiver;
        switch (this.id) {
            case 23:
                viewModel.onSearch((String) value);
                return Unit.INSTANCE;
            case 24:
                viewModel.onSort((QueueSortField) value);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("unknown reference id " + this.id);
        }
    }
}
