package app.dashboard;

import app.ui.customers.LedgerPrefill;
import j8.a_2;
import j8.c_2;
import v7.y;

/**
 * Zero-argument callback that forwards the captured prefill to a one-argument callback.
 */
public final class ActionWrapper implements a_2 {

    public final int kind;

    public final c_2 callback;
    public final LedgerPrefill prefill;

    public ActionWrapper(c_2 callback, LedgerPrefill prefill, int i) {
        this.kind = i;

        this.callback = callback;
        this.prefill = prefill;
    }

    @Override
    public Object invoke() {
        // Every branch, including default, makes the same call, so any kind value behaves
        // identically.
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

        return y.a;
    }
}
