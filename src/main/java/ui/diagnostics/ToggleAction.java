/*
 * Click action bound to one mutable state, whose effect is fixed by the variant: some variants
 * flip a Boolean, some set it to true or false, and variant 24 stores an empty string. Each call
 * reads the state at most once, writes it exactly once, and returns Unit.
 */
package ui.diagnostics;

import java.util.List;

import androidx.compose.runtime.MutableState;

import app.search.GlobalSearchSheetKt;
import app.ui.files.FilesComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Click handler that flips, sets or clears a state depending on the variant.
public final class ToggleAction implements Function0 {
    /**
     * This is fixed at construction. The state belongs to whoever created the action, so every
     * reader of that state sees the write.
     */
    public final int variant;
    public final MutableState state;

    public ToggleAction(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                // Flipping casts the current value to Boolean and unboxes it, so the state must
                // hold a non-null Boolean: null throws a NullPointerException, and any other type
                // throws a ClassCastException. For example, false becomes true, and a second call
                // restores false.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 1:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 2:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 3:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 4:
                // The setting cases ignore the current value, so calling one twice gives the same
                // result, unlike the flip cases.
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 6:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 7:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 8:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 9:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 10:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 11:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 13:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 14:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 15:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 16:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 17:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 18:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 19:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 20:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 21:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 22:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 23:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 24: {
                // This case writes a String, so it must be bound to a state that holds text. A
                // Boolean reader of the same state would fail to cast.
                mutableState.setValue("");
                return unit;
            }
            case 25:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 26: {
                // Reading this static field makes the JVM initialise FilesComponents, if that has
                // not happened yet, before the state changes. Cases 26 to 28 and the default all
                // do the same.
                List list = FilesComponents.chartPalette;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }
            case 27: {
                List list2 = FilesComponents.chartPalette;
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 28: {
                List list3 = FilesComponents.chartPalette;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            }
            default: {
                List list4 = FilesComponents.chartPalette;
                // Variant 29, or any other value not listed above, including negatives, lands here
                // and flips the Boolean.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            }
        }
    }
}
