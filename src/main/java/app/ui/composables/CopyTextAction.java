/*
 * Click handler that copies a scan result's IP address or MAC address to the clipboard. It works
 * like CopyAndDismissAction but leaves any menu state untouched.
 */
package app.ui.composables;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.network2.IpScanResult;

public final class CopyTextAction implements Function0 {
    // 0 copies the IP address, anything else the MAC address.
    public final int variant;
    public final Context context;
    public final IpScanResult result;

    public CopyTextAction(int variant, Context context, IpScanResult ipScanResult) {
        this.variant = variant;
        this.context = context;
        this.result = ipScanResult;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                IpScanScreenKt.copyToClipboard(this.context, this.result.getAddress());
                break;
            default:
                String mac = this.result.getMacAddress();
                // A null MAC becomes an empty string, so the copy still runs and the clipboard is
                // overwritten with nothing.
                if (mac == null) {
                    mac = "";
                }
                IpScanScreenKt.copyToClipboard(this.context, mac);
                break;
        }
        return Unit.INSTANCE;
    }
}
