/*
 * Click handler that copies one field of a scan result to the clipboard through
 * IpScanScreenKt.copyToClipboard and then collapses the expanded state by writing false into it.
 * The variant picks the field, and every call returns Unit.
 */
package app.ui.composables;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.network2.IpScanResult;

public final class CopyAndDismissAction implements Function0 {
    // 0 copies the IP address, anything else the MAC address.
    public final int variant;
    public final Context context;
    public final IpScanResult result;
    /**
     * Shared with the composable that created this action. Each invoke sets it to false, whichever
     * field was copied.
     */
    public final MutableState expandedState;

    public CopyAndDismissAction(Context context, IpScanResult ipScanResult, MutableState mutableState, int variant) {
        this.variant = variant;
        this.context = context;
        this.result = ipScanResult;
        this.expandedState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                IpScanScreenKt.copyToClipboard(this.context, this.result.getAddress());
                // Collapsing comes after the copy in both branches, so each click copies first and
                // then closes.
                this.expandedState.setValue(Boolean.FALSE);
                break;
            default:
                String mac = this.result.getMacAddress();
                // A host with no known MAC copies an empty string instead of passing null to the
                // clipboard helper.
                if (mac == null) {
                    mac = "";
                }
                IpScanScreenKt.copyToClipboard(this.context, mac);
                this.expandedState.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
