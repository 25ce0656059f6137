/*
 * Holds an integer and a Function1 callback, and when invoked with no arguments passes the boxed
 * integer to that callback and returns Unit. It can therefore be handed to code that expects a
 * no-argument click action while still reporting, for example, a chosen index.
 */
package app.dashboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackAction2 implements Function0 {
    /**
     * This integer is boxed with Integer.valueOf and given to the callback on each invocation.
     */
    public final int value;
    /**
     * This number selects a switch case. Cases 0 through 10 and the default all make the same
     * call, so the variant never changes the outcome.
     */
    public final int variant;
    /**
     * This callback receives the stored value each time invoke runs. It is called once per
     * invocation.
     */
    public final Function1 factory;
    public IntCallbackAction2(int value, int variant, Function1 factory) {
        this.variant = variant;
        this.factory = factory;
        this.value = value;
    }
    // Every variant passes the stored value to the callback.
    @Override
    public final Object invoke() {
        // Unrecognised variants, negatives included, reach the default case and behave the same as
        // listed ones.
        switch (this.variant) {
            case 0:
                factory.invoke(Integer.valueOf(value));
                break;
            case 1:
                factory.invoke(Integer.valueOf(value));
                break;
            case 2:
                factory.invoke(Integer.valueOf(value));
                break;
            case 3:
                factory.invoke(Integer.valueOf(value));
                break;
            case 4:
                factory.invoke(Integer.valueOf(value));
                break;
            case 5:
                factory.invoke(Integer.valueOf(value));
                break;
            case 6:
                factory.invoke(Integer.valueOf(value));
                break;
            case 7:
                factory.invoke(Integer.valueOf(value));
                break;
            case 8:
                factory.invoke(Integer.valueOf(value));
                break;
            case 9:
                factory.invoke(Integer.valueOf(value));
                break;
            case 10:
                factory.invoke(Integer.valueOf(value));
                break;
            default:
                factory.invoke(Integer.valueOf(value));
                break;
        }
        // Unit is returned so the result fits the Function0 contract. The callback's own return
        // value is discarded.
        return Unit.INSTANCE;
    }
}
