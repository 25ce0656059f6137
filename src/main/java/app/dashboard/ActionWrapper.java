/*
 * Wraps a one-argument callback and a LedgerPrefill into a no-argument function. Invoking it hands
 * the stored prefill to the callback and returns Unit.
 */
package app.dashboard;

import app.ui.customers.LedgerPrefill;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ActionWrapper implements Function0 {

    public final int kind;

    public final Function1 callback;
    public final LedgerPrefill prefill;

    public ActionWrapper(Function1 callback, LedgerPrefill prefill, int i) {
        this.kind = i;

        this.callback = callback;
        this.prefill = prefill;
    }

    @Override
    public Object invoke() {
        // Each branch makes the identical call, so any kind value, including ones outside 0 to 2,
        // has the same effect.
        switch (kind) {
            case 0:
                callback.invoke(prefill);

                break;
            case 1:
                callback.invoke(prefill);

                break;
            case 2:
                callback.invoke(prefill);

                break;
            default:
                callback.invoke(prefill);
                break;
        }

        return Unit.INSTANCE;
    }
}
