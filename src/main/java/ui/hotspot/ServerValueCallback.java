/*
 * Function1 whose behavior depends on which constructor built it. The source-first constructor
 * stores variant 0 and forwards the binding's id. The callback-first constructor stores variant 1
 * and forwards the whole IpBinding2.
 */
package ui.hotspot;

import app.network2.IpBinding2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ServerValueCallback implements Function1 {
    public final int variant;
    public final Function1 onValue;
    public final IpBinding2 source;

    public ServerValueCallback(IpBinding2 source, Function1 onValue) {
        this.variant = 0;
        this.source = source;
        this.onValue = onValue;
    }

    public ServerValueCallback(Function1 onValue, IpBinding2 source) {
        this.variant = 1;
        this.onValue = onValue;
        this.source = source;
    }

    @Override
    public final Object invoke(Object checkedArg) {
        Object result;
        switch (this.variant) {
            case 0:
                ((Boolean) checkedArg).booleanValue();
                String id = this.source.getId();
                // A binding without an id triggers no callback, and the result is still Unit.
                if (id != null) {
                    this.onValue.invoke(id);
                }
                result = Unit.INSTANCE;
                break;
            default:
                ((Boolean) checkedArg).booleanValue();
                this.onValue.invoke(this.source);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
