/*
 * No-argument click handler that reports one hotspot user to a callback. The three-argument
 * constructor accepts any variant, while the two-argument one always sets 0.
 */
package ui.hotspot;

import app.network2.HotspotUser;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SessionCardContent implements Function0 {

    public final int variant;

    public final HotspotUser user;

    public final Function1 callback;

    public SessionCardContent(Function1 callback, HotspotUser hotspotUser, int i) {
        this.variant = i;
        this.callback = callback;
        this.user = hotspotUser;
    }

    public SessionCardContent(HotspotUser hotspotUser, Function1 callback) {
        this.variant = 0;
        this.user = hotspotUser;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                String id = this.user.getId();
                // Variant 0 passes the user's id and does nothing when the id is null, so the
                // callback never receives null from this branch.
                if (id != null) {
                    this.callback.invoke(id);
                }
                return Unit.INSTANCE;
            case 1:
                // Variants 1 and 2 and any other value all pass the whole user object unchanged.
                this.callback.invoke(this.user);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.user);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.user);
                return Unit.INSTANCE;
        }
    }
}
