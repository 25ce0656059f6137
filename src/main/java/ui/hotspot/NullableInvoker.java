/*
 * Zero-argument handler that passes a hotspot host, or only its id, to a callback.
 */
package ui.hotspot;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.network2.HotspotHost;

import kotlin.Unit;

public final class NullableInvoker implements Function0 {
    // 0 passes the host id (when present), otherwise the host itself.
    public final int variant;
    public final Function1 callback;
    public final HotspotHost host;

    /**
     * Callback-first order gives variant 1, host-first gives variant 0, so the argument order
     * alone decides what the callback receives.
     */
    public NullableInvoker(Function1 valueCallback, HotspotHost hotspotHost) {
        this.variant = 1;
        this.callback = valueCallback;
        this.host = hotspotHost;
    }

    public NullableInvoker(HotspotHost hotspotHost, Function1 valueCallback) {
        this.variant = 0;
        this.host = hotspotHost;
        this.callback = valueCallback;
    }

    @Override
    public Object invoke() {
        switch (this.variant) {
            case 0:
                String str = this.host.getId();
                // With no id the callback is skipped, so a callback expecting a string never sees
                // null.
                if (str != null) {
                    this.callback.invoke(str);
                }
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.host);
                return Unit.INSTANCE;
        }
    }
}
