/*
 * Runs a CSV export when invoked and then clears the busy flag. Variant 0 reads the VLAN screen
 * state, turns items plus its local comments into CSV, and offers it through a share chooser. Any
 * other variant reads the broadband screen state and shares CSV built from items and active names.
 * The State held in uiState must carry the type each variant casts to, VlanUiState or UiState, or
 * invoke throws ClassCastException.
 */
package vlan.ui;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.accesspoints.ClipboardUtils;
import ui.accesspoints.CoroutineUtils;
import ui.broadband.BroadbandScreenKt;
import ui.broadband.UiState;

public final class VlanExportAction implements Function0 {
    public final int variant;
    public final Context context;
    /**
     * Only ever set to false here, at the end of each branch.
     */
    public final MutableState isBusy$delegate;
    public final List items;
    public final State uiState;

    public VlanExportAction(Context context, List list, State state, MutableState mutableState, int i) {
        this.variant = i;
        this.context = context;
        this.items = list;
        this.uiState = state;
        this.isBusy$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Map map;
        Intent intent;
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.isBusy$delegate;
        State state = this.uiState;
        List list = this.items;
        Context context3 = this.context;
        switch (i) {
            case 0:
                VlanUiState vlanUiState = (VlanUiState) state.getValue();
                map = vlanUiState.getLocalComments();
                intent = new Intent("android.intent.action.SEND");
                intent.setType("text/csv");
                intent.putExtra("android.intent.extra.SUBJECT", "VLAN CSV");
                intent.putExtra("android.intent.extra.TEXT", VlanScreenKt.toCsv(list, map));
                // A failure to start the chooser is logged rather than rethrown, so the busy flag
                // below is still cleared.
                try {
                    context3.startActivity(Intent.createChooser(intent, "VLAN CSV"));
                } catch (Throwable th) {
                    CoroutineUtils.logError(th);
                }
                mutableState.setValue(Boolean.FALSE);
                break;
            default:
                // The broadband branch builds its CSV from activeNames in place of local comments
                // and shares it through ClipboardUtils.shareText.
                List list2 = BroadbandScreenKt.protocols;
                map = ((UiState) state.getValue()).getActiveNames();
                ClipboardUtils.shareText(context3, "Broadband PPP CSV", BroadbandScreenKt.toCsv(list, map));
                mutableState.setValue(Boolean.FALSE);
                break;
        }
        return unit;
    }
}
