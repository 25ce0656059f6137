/*
 * Calls a callback for a host, and the order of the constructor's arguments chooses the behaviour.
 * (callback, host) sets mode 1 and passes the whole ActiveSession. (host, callback) sets mode 0
 * and passes only the host's id. In mode 0 a null id means the callback is not called at all.
 */
package ui.hotspot;

import app.network2.ActiveSession;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class NullableCallbackAction implements Function0 {
    public final Function1 callback;
    public final ActiveSession host;
    public final int mode;

    public NullableCallbackAction(Function1 callback, ActiveSession host) {
        this.mode = 1;
        this.callback = callback;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                String str = this.host.getId();
                if (str != null) {
                    this.callback.invoke(str);
                }
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.host);
                return Unit.INSTANCE;
        }
    }

    public NullableCallbackAction(ActiveSession host, Function1 callback) {
        this.mode = 0;
        this.host = host;
        this.callback = callback;
    }
}
