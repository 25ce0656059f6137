/*
 * Function0 that hands a HotspotCookie, or only its id, to a callback. The variant follows
 * constructor argument order, mapped the opposite way from ServerValueCallback: value-first gives
 * 0 and callback-first gives 1.
 */
package ui.hotspot;

import app.network2.HotspotCookie;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextValueAction implements Function0 {
    public final Function1 callback;
    public final int variant;
    public final HotspotCookie value;

    public TextValueAction(Function1 callback, HotspotCookie value) {
        this.variant = 1;
        this.callback = callback;
        this.value = value;
    }

    public TextValueAction(HotspotCookie value, Function1 callback) {
        this.variant = 0;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.variant) {
            case 0:
                String id = this.value.getId();
                // Variant 0 skips the callback when the cookie has no id. Variant 1 always calls
                // it with the cookie object.
                if (id != null) {
                    this.callback.invoke(id);
                }
                result = Unit.INSTANCE;
                break;
            default:
                this.callback.invoke(this.value);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
