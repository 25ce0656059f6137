/*
 * Wraps a callback and an IpBinding2 as a no-argument function. When run, it passes either the
 * binding's id or the binding itself to the callback, depending on kind, and always returns Unit.
 */
package ui.hotspot;

import app.network2.IpBinding2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DispatchAction implements Function0 {


    public final int kind;
    public final Function1 callback;

    public final IpBinding2 payload;

    public DispatchAction(Function1 callback, IpBinding2 payload, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.payload = payload;
    }

    /**
     * This two-argument constructor fixes kind at 0, which is the case that forwards the id.
     */
    public DispatchAction(IpBinding2 payload, Function1 callback) {
        this.kind = 0;
        this.payload = payload;
        this.callback = callback;
    }



    // Kind 0 passes the payload's id when it has one; other kinds pass the payload itself.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String str = this.payload.getId();
                // When the id is null the callback is not called at all, yet Unit is still
                // returned, so the caller cannot tell whether the callback ran.
                if (str != null) {
                    this.callback.invoke(str);
                }
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke( this.payload);
                return Unit.INSTANCE;
            default:
                this.callback.invoke( this.payload);
                return Unit.INSTANCE;
        }
    }

}
