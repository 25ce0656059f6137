/*
 * Applies one fixed change, chosen by index, to a single MutableState shared with its composable,
 * so one class can serve many click handlers. Each index flips the Boolean, sets it true, sets it
 * false, clears it to null, or, at index 20, sets it false through
 * SettingsScreensKt.setStateValue. Because some indexes store null, a state bound to a flipping
 * index must never be one that another handler clears. Otherwise the next flip unboxes null and
 * throws NullPointerException.
 */
package app.ui.files;

import androidx.compose.runtime.MutableState;

import app.settings.SettingsScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.hotspot.HotspotActiveClientsScreenKt;
import ui.hotspot.HotspotHostsComponentsKt;

import java.util.List;

public final class StateToggleAction implements Function0 {
    public final MutableState state;
    public final int index;

    /**
     * The index decides the action for the whole life of the instance.
     */
    public StateToggleAction(MutableState mutableState, int i) {
        this.index = i;
        this.state = mutableState;
    }

    @Override
    public Object invoke() {
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        // Flip indexes are 0, 8, 9, 14, 15, 26, 27 and default. True is set at 1, 10, 21 and 22.
        // Null is set at 6, 13, 17, 23, 24, 25 and 28. All other indexes up to 19 set false.
        switch (i) {
            case 0:
                List list = FilesComponents.chartPalette;
                // The flip reads the current value, negates it and boxes the result. For example,
                // true becomes false, and a second call restores true.
                mutableState.setValue(!((Boolean) mutableState.getValue()));
                return unit;
            case 1:
                List list2 = FilesComponents.chartPalette;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 2:
                List list3 = FilesComponents.chartPalette;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 4:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 6:
                // Storing null means this state is nullable rather than a plain flag, so a
                // flipping index must not share it.
                mutableState.setValue(null);
                return unit;
            case 7:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 8:
                mutableState.setValue(!((Boolean) mutableState.getValue()));
                return unit;
            case 9:
                mutableState.setValue(!((Boolean) mutableState.getValue()));
                return unit;
            case 10:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 11:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 13:
                mutableState.setValue(null);
                return unit;
            case 14:
                mutableState.setValue(!((Boolean) mutableState.getValue()));
                return unit;
            case 15:
                mutableState.setValue(!((Boolean) mutableState.getValue()));
                return unit;
            case 16:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 17:
                mutableState.setValue(null);
                return unit;
            case 18:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 19:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 20:
                // This is the only branch that updates the state through a helper rather than
                // calling setValue directly.
                SettingsScreensKt.setStateValue(mutableState, false);
                return unit;
            case 21:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 22:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 23:
                mutableState.setValue(null);
                return unit;
            case 24:
                mutableState.setValue(null);
                return unit;
            case 25:
                List list4 = HotspotHostsComponentsKt.getChartColors();
                mutableState.setValue(null);
                return unit;
            case 26:
                List list5 = HotspotHostsComponentsKt.getChartColors();
                mutableState.setValue(!((Boolean) mutableState.getValue()));
                return unit;
            case 27:
                List list6 = HotspotHostsComponentsKt.getChartColors();
                mutableState.setValue(!((Boolean) mutableState.getValue()));
                return unit;
            case 28:
                mutableState.setValue(null);
                return unit;
            // Every index from 29 upward, and every negative index, lands here and flips the
            // value. That requires a non-null Boolean in the state.
            default:
                List list7 = HotspotHostsComponentsKt.getChartColors();
                mutableState.setValue(!((Boolean) mutableState.getValue()));
                return unit;
        }
    }
}
