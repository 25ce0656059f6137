package ui.hotspot;

import app.network2.HotspotCookie;

/**
 * Variant 0 passes the cookie's id, and skips the call when the id is null; variant 1 passes the
 * cookie itself.
 */
public final class TextValueAction implements j8.a_2 {
    public final j8.c_2 callback;
    public final int variant;
    public final HotspotCookie value;

    public TextValueAction(j8.c_2 callback, HotspotCookie value) {
        this.variant = 1;
        this.callback = callback;
        this.value = value;
    }

    public TextValueAction(HotspotCookie value, j8.c_2 callback) {
        this.variant = 0;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.variant) {
            case 0:
                String id = this.value.cookieId;
                if (id != null) {
                    this.callback.invoke(id);
                }
                result = v7.y.a;
                break;
            default:
                this.callback.invoke(this.value);
                result = v7.y.a;
                break;
        }
        return result;
    }
}
