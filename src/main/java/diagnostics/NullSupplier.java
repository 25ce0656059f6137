/*
 * Stateless Function0 whose invoke always returns null, shared through the single instance field.
 */
package diagnostics;

import kotlin.jvm.functions.Function0;

public final class NullSupplier implements Function0 {
    public static final NullSupplier instance = new NullSupplier();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return null;
    }
}
