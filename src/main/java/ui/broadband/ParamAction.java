/*
 * Binds a PppSecret to a one-argument callback so it can be passed where a no-argument action is
 * expected. Invoking it calls the callback with the stored secret and returns Unit. Both classId
 * branches do the same thing, so every id gives this result.
 */
package ui.broadband;

import app.network2.PppSecret;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ParamAction implements Function0 {
    // Selects which lambda body runs
    public final int classId;
    /**
     * Receives item on each invoke; its return value is discarded.
     */
    public final Function1 callback;
    public final PppSecret item;

    public ParamAction(Function1 function1, PppSecret pppSecret, int i) {
        this.classId = i;
        this.callback = function1;
        this.item = pppSecret;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
