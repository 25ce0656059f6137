/*
 * Zero-argument callback that invokes a one-argument callback with a fixed value chosen by kind,
 * then returns Unit.
 */
package app.ui.bridge;

import kotlin.Unit;
import app.ui.customers.DeviceMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BooleanCallback implements Function0 {

    public final int kind;
    public final Function1 callback;

    public BooleanCallback(Function1 callback, int i) {
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 5 alternate TRUE and FALSE starting with TRUE, as do 7 to 8, 11 to 14 and 17
        // to 18, while 16 gives FALSE, so the callback receives a Boolean for these kinds only.
        switch (kind) {
            case 0:
                callback.invoke(Boolean.TRUE);
                break;
            case 1:
                callback.invoke(Boolean.FALSE);
                break;
            case 2:
                callback.invoke(Boolean.TRUE);
                break;
            case 3:
                callback.invoke(Boolean.FALSE);
                break;
            case 4:
                callback.invoke(Boolean.TRUE);
                break;
            case 5:
                callback.invoke(Boolean.FALSE);
                break;
            // Kind 6 passes null, so a callback built for this kind must accept a null argument.
            case 6:
                callback.invoke(null);
                break;
            case 7:
                callback.invoke(Boolean.TRUE);
                break;
            case 8:
                callback.invoke(Boolean.FALSE);
                break;
            // Kinds 9 and 10 pass numeric zeros, an Integer and a Float, not a Boolean.
            case 9:
                callback.invoke(Integer.valueOf(0));
                break;
            case 10:
                callback.invoke(Float.valueOf(0.0F));
                break;
            case 11:
                callback.invoke(Boolean.TRUE);
                break;
            case 12:
                callback.invoke(Boolean.FALSE);
                break;
            case 13:
                callback.invoke(Boolean.TRUE);
                break;
            case 14:
                callback.invoke(Boolean.FALSE);
                break;
            // Kind 15 passes an empty string, as do kind 21 and any unlisted kind, including
            // negative ones.
            case 15:
                callback.invoke("");
                break;
            case 16:
                callback.invoke(Boolean.FALSE);
                break;
            case 17:
                callback.invoke(Boolean.TRUE);
                break;
            case 18:
                callback.invoke(Boolean.FALSE);
                break;
            // Kinds 19 and 20 choose a DeviceMode value.
            case 19:
                callback.invoke(DeviceMode.CUSTOMERS);
                break;
            case 20:
                callback.invoke(DeviceMode.DEVICES);
                break;
            case 21:
                callback.invoke("");
                break;
            default:
                callback.invoke("");
                break;
        }
        return Unit.INSTANCE;
    }
}
