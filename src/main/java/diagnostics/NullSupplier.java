package diagnostics;

import functions.Invocable;

/**
 * A shared, stateless supplier that always returns null.
 */
public final class NullSupplier implements Invocable {
    public static final NullSupplier instance = new NullSupplier();

    @Override // functions.Invocable
    public final Object invoke() {
        return null;
    }
}
