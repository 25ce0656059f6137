/*
 * Builds a no-argument action that writes to one captured MutableState in the way chosen by index.
 * The action can flip a Boolean, store a fixed Boolean, sort key or null, or pass the state to a
 * ToolbarControls setter with false. Each invoke performs exactly one write and returns Unit. The
 * state is shared with whatever composable reads it, so a write here triggers recomposition of its
 * readers.
 */
package app.dashboard;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Updates the captured state in the way chosen by {@code index}: toggles it, sets it to a fixed
 * value, or hands it to a {@link ToolbarControls} setter.
 */
public final class MutableStateToggleAction implements Function0 {
    /**
     * Must hold a Boolean for the toggling indexes, a sort key for indexes 13 and 14, and whatever
     * the ToolbarControls setters expect for indexes 22 to 24 and 27.
     */
    public final MutableState state;
    /**
     * Fixed at construction. Cases 0 to 28 are listed, and any other value sets true.
     */
    public final int index;

    public MutableStateToggleAction(MutableState state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int i = index;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = state;
        switch (i) {
            case 0: {
                // Toggles the state by reading it, casting to Boolean and storing the negation.
                // For example, true becomes false, and a second call restores true. A null or
                // non-Boolean value makes the cast or unboxing throw. Indexes 3, 4, 7, 8 and 12
                // toggle the same way.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return unit;
            }
            case 1: {
                // Most indexes from 1 to 28 that do not toggle store false, which closes or clears
                // a flag. Indexes 10 and 16 store true instead.
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 2: {
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 3: {
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return unit;
            }
            case 4: {
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return unit;
            }
            case 5: {
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 6: {
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 7: {
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return unit;
            }
            case 8: {
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return unit;
            }
            case 9: {
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 10: {
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }
            case 11: {
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 12: {
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return unit;
            }
            case 13: {
                // Indexes 13 and 14 replace the value with a hotspot client sort key, name or
                // download. This is why the state is not always Boolean.
                mutableState.setValue(ui.hotspot.ClientSortKey.NAME);
                return unit;
            }
            case 14: {
                mutableState.setValue(ui.hotspot.ClientSortKey.DOWNLOAD);
                return unit;
            }
            case 15: {
                // Index 15 clears the state to null.
                mutableState.setValue(null);
                return unit;
            }
            case 16: {
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }
            case 17: {
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 18: {
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 19: {
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 20: {
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 21: {
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 22: {
                // Indexes 22, 23, 24 and 27 hand the state to a ToolbarControls setter with false
                // instead of writing it directly.
                ToolbarControls.setMenuVisible(mutableState, false);
                return unit;
            }
            case 23: {
                ToolbarControls.setSortMenuVisible(mutableState, false);
                return unit;
            }
            case 24: {
                ToolbarControls.setFilterMenuVisible(mutableState, false);
                return unit;
            }
            case 25: {
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 26: {
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            case 27: {
                ToolbarControls.setOptionsMenuVisible(mutableState, false);
                return unit;
            }
            case 28: {
                mutableState.setValue(Boolean.FALSE);
                return unit;
            }
            default: {
                // Any index outside 0 to 28 lands here. For example, index 29 or -1 sets the state
                // to true.
                mutableState.setValue(Boolean.TRUE);
                return unit;
            }

        }
    }
}
