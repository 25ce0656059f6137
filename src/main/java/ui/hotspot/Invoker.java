/*
 * Zero-argument click handler that hands a hotspot user profile, or only its id, to a callback,
 * returning Unit on every branch.
 */
package ui.hotspot;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.network2.HotspotUserProfile;

import kotlin.Unit;

public final class Invoker implements Function0 {
    // 0 passes the profile id (when present), otherwise the profile itself.
    public final int variant;
    public final Function1 callback;
    public final HotspotUserProfile profile;

    public Invoker(HotspotUserProfile hotspotUserProfile, Function1 valueCallback) {
        this.variant = 0;
        this.profile = hotspotUserProfile;
        this.callback = valueCallback;
    }

    /**
     * Takes the variant from the caller; 1 and every value other than 0 behave alike and pass the
     * whole profile.
     */
    public Invoker(Function1 valueCallback, HotspotUserProfile hotspotUserProfile, int i) {
        this.variant = i;
        this.callback = valueCallback;
        this.profile = hotspotUserProfile;
    }

    @Override
    public Object invoke() {
        switch (this.variant) {
            case 0:
                String str = this.profile.getId();
                // A profile without an id makes this a no-op: the callback is not called at all.
                if (str != null) {
                    this.callback.invoke(str);
                }
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.profile);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.profile);
                return Unit.INSTANCE;
        }
    }
}
