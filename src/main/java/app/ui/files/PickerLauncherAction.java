/*
 * Closes a menu or dialog by setting its Boolean state to false, then starts an activity-result
 * launcher. Which input is passed depends on index, so the launcher must be built for the input
 * type that matches that index.
 */
package app.ui.files;

import androidx.compose.runtime.MutableState;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class PickerLauncherAction implements Function0 {
    public final MutableState state;
    public final ActivityResultLauncher launcher;
    public final int index;

    public PickerLauncherAction(ActivityResultLauncher permissionLauncher, MutableState mutableState, int i) {
        this.index = i;
        this.launcher = permissionLauncher;
        this.state = mutableState;
    }

    @Override
    public Object invoke() {
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        ActivityResultLauncher permissionLauncher = this.launcher;
        switch (i) {
            case 0:
                List list = FilesComponents.chartPalette;
                mutableState.setValue(Boolean.FALSE);
                permissionLauncher.launch(new String[]{"*/*"});
                return unit;
            default:
                mutableState.setValue(Boolean.FALSE);
                permissionLauncher.launch("image/*");
                return unit;
        }
    }
}
