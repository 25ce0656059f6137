/*
 * Adapts a callback that receives a Boolean into a call about one hotspot user. The constructor
 * used fixes the variant: user first gives 0, callback first gives 1.
 */
package ui.hotspot;

import app.network2.HotspotUser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemCallback implements Function1 {

    public final int variant;

    public final HotspotUser user;

    public final Function1 callback;

    public ItemCallback(HotspotUser hotspotUser, Function1 callback) {
        this.variant = 0;
        this.user = hotspotUser;
        this.callback = callback;
    }

    public ItemCallback(Function1 callback, HotspotUser hotspotUser) {
        this.variant = 1;
        this.callback = callback;
        this.user = hotspotUser;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ((Boolean) obj).booleanValue();
                String id = this.user.getId();
                // Variant 0 forwards only the user's id and skips the call entirely when the id is
                // null. Variant 1 always forwards the whole user.
                if (id != null) {
                    this.callback.invoke(id);
                }
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).booleanValue();
                this.callback.invoke(this.user);
                return Unit.INSTANCE;
        }
    }
}
