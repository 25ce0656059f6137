/*
 * Builds a CSV of the hotspot list from the current UiState and the filtered count. Mode 0 copies
 * the CSV to the clipboard and shows a toast; any other mode hands it to ClipboardUtils.shareText.
 * Both paths then close the dialog by setting dialogVisible to false. The states are read on each
 * invoke, not at construction, so the CSV uses the values at click time, and state must hold a
 * UiState or the cast fails.
 */
package ui.hotspot;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.galnemex.mikrotik.R;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import ui.accesspoints.ClipboardUtils;

public final class CsvExportAction implements Function0 {
    public final int mode;
    public final Context context;
    public final MutableState dialogVisible;
    public final MutableIntState filteredCount$delegate;
    public final State state;

    public CsvExportAction(Context context, State state, MutableIntState filteredCount$delegate, MutableState dialogVisible, int mode) {
        this.mode = mode;
        this.context = context;
        this.state = state;
        this.filteredCount$delegate = filteredCount$delegate;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        State state = this.state;
        MutableIntState mutableIntState = this.filteredCount$delegate;
        MutableState mutableState = this.dialogVisible;
        // Any mode other than 0 takes the share branch, so mode 1 and mode 7 behave the same.
        switch (this.mode) {
            case 0:
                // Copy the CSV and confirm with a toast
                ClipboardUtils.copyToClipboard(context, "Hotspot CSV", HotspotCsvKt.buildCsv((UiState) state.getValue(), mutableIntState.getIntValue()));
                Toast.makeText(context, context.getString(R.string.copied_toast), Toast.LENGTH_SHORT).show();
                mutableState.setValue(Boolean.FALSE);
                break;
            default:
                ClipboardUtils.shareText(context, "Hotspot CSV", HotspotCsvKt.buildCsv((UiState) state.getValue(), mutableIntState.getIntValue()));
                // The dialog is closed only after the share call returns, which matches the copy
                // branch.
                mutableState.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
