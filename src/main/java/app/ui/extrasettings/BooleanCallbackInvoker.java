/*
 * A Boolean-taking Function1 that turns every call into a call on a String-taking callback with
 * one fixed value.
 */
package app.ui.extrasettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Ignores the checked state and passes the captured value to the callback. */
public final class BooleanCallbackInvoker implements Function1 {
    public final int kind;
    public final Function1 callback;
    public final String value;

    public BooleanCallbackInvoker(int kind, String value, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke(Object checked) {
        int kind = this.kind;
        ((Boolean) checked).booleanValue();
        // Both branches make the identical call, so the value of kind never changes behaviour.
        switch (kind) {
            case 0: {
                this.callback.invoke(this.value);
                break;
            }
            default: {
                this.callback.invoke(this.value);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
