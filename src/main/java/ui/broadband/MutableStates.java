/*
 * Gives Java callers a static helper that boxes a primitive boolean and stores it in a raw
 * MutableState, replacing the current value.
 */
package ui.broadband;

import androidx.compose.runtime.MutableState;

/**
 * Written for its one caller (app.dashboard.DismissibleCallback kind 10): sets a boolean MutableState.
 */
public final class MutableStates {
    private MutableStates() {
    }

    public static void setBoolean(MutableState state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }
}
