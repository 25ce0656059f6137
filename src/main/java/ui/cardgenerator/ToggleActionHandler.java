/*
 * Exit handler shared by three screens. It reads the screen's state, sets dialogVisible to true
 * through that screen's helper when there is work in progress or unsaved edits, and otherwise
 * calls SharedUiComponents.clearIfPresent on the held NavController.
 */
package ui.cardgenerator;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.ui.common.SharedUiComponents;
import kotlin.jvm.functions.Function0;
import androidx.navigation.NavController;
import kotlin.Unit;

public final class ToggleActionHandler implements Function0 {
    public final int index;
    public final NavController host;
    public final State state;
    public final MutableState dialogVisible;

    public ToggleActionHandler(NavController navController, State state, MutableState dialogVisible, int index) {
        this.index = index;
        this.host = navController;
        this.state = state;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public final Object invoke() {
        // The state's value type must match the index: EditorState for 0, UiState for 1 and
        // CardPrintUiState for anything else. A mismatch throws ClassCastException before any flag
        // is set.
        switch (this.index) {
            case 0 : {
                // Index 0 checks isDirty, while the other two branches check isWorking. In all
                // three, a true result stops the NavController from being touched.
                if (((EditorState)this.state.getValue()).isDirty()) {
                    AdvancedTemplateEditorScreenKt.updateFlagState(this.dialogVisible, true);
                    break;
                }
                SharedUiComponents.clearIfPresent(this.host);
                break;
            }
            case 1 : {
                if (((UiState)this.state.getValue()).isWorking()) {
                    CardGeneratorScreenKt.setStateValue(this.dialogVisible, true);
                    break;
                }
                SharedUiComponents.clearIfPresent(this.host);
                break;
            }
            default : {
                if (((CardPrintUiState)this.state.getValue()).isWorking()) {
                    HotspotCardGeneratorScreenKt.setFlagState(this.dialogVisible, true);
                    break;
                }
                SharedUiComponents.clearIfPresent(this.host);
            }
        }
        return Unit.INSTANCE;
    }
}
