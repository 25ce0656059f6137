/*
 * Runs a stored one-argument callback with a stored string when invoked. Kind 1 sends the string
 * as an http address, and any other kind sends it as is.
 */
package app.dashboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAction implements Function0 {
    public final int kind;
    public final Function1 $onShareHotspotCard;
    public final String $uniqueKey;

    /**
     * This constructor takes kind first, while the two-argument constructor fixes kind 1. Both
     * store the string and the callback.
     */
    public StringCallbackAction(int kind, String str, Function1 valueCallback) {
        this.kind = kind;
        this.$onShareHotspotCard = valueCallback;
        this.$uniqueKey = str;
    }

    public StringCallbackAction(String str, Function1 valueCallback) {
        this.kind = 1;
        this.$uniqueKey = str;
        this.$onShareHotspotCard = valueCallback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 1:
                {
                    // Passes the value on as an http:// address, if there is one
                    String key = this.$uniqueKey;
                    if (key != null) {
                        String url = "http://".concat(key);
                        this.$onShareHotspotCard.invoke(url);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // There is no null check here, so the callback receives whatever string was
                    // stored, null included.
                    this.$onShareHotspotCard.invoke(this.$uniqueKey);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
