/*
 * Writes Boolean values into Compose MutableState objects; every named setter forwards unchanged
 * to setFlag, so all of them behave alike and a change to setFlag changes them all.
 */
package app.dashboard;

import androidx.compose.runtime.MutableState;

/**
 * Setters of the dashboard's remembered Boolean states (the `var x by remember { mutableStateOf(false) }`
 * flags of its toolbar, menus and dialogs), called by the merged click actions (StateToggleAction,
 * StateSyncAction, BlockEntry, MutableStateToggleAction). Each writes the value into the state, which
 * recomposes its readers. The callers name the one setter differently; each name hands on to setFlag.
 */
public final class ToolbarControls {
    /**
     * Private, so the class is never instantiated and its setters are only called statically.
     */
    private ToolbarControls() {
    }

    /**
     * The state is a raw MutableState, so nothing checks at compile time that it holds a Boolean;
     * the boolean is boxed through Boolean.valueOf before it is stored.
     */
    public static void setFlag(MutableState state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }

    public static void setFlagValue(MutableState state, boolean value) {
        setFlag(state, value);
    }

    public static void setPendingFlag(MutableState state, boolean value) {
        setFlag(state, value);
    }

    public static void setDialogFlag(MutableState state, boolean value) {
        setFlag(state, value);
    }

    public static void setBooleanState(MutableState state, boolean value) {
        setFlag(state, value);
    }

    public static void setMenuVisible(MutableState state, boolean value) {
        setFlag(state, value);
    }

    public static void setSortMenuVisible(MutableState state, boolean value) {
        setFlag(state, value);
    }

    public static void setFilterMenuVisible(MutableState state, boolean value) {
        setFlag(state, value);
    }

    public static void setOptionsMenuVisible(MutableState state, boolean value) {
        setFlag(state, value);
    }
}
