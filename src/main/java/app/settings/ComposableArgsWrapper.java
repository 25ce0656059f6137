/*
 * Stores one float and one object so Compose can run a composable taking those two arguments
 * again. Invoke casts the object back to the type the chosen kind needs, then calls the font-size
 * picker (kind 0), the progress line (kind 1) or, for any other kind, the shimmer box, each with
 * fresh change flags.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ui.accesspoints.AccessPointComposables;

import app.ui.common.SharedUiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda for composables taking one object and one float; kind selects the target.
public final class ComposableArgsWrapper implements Function2 {
    public final int kind;
    public final float value;
    /**
     * Holds a Function1 for kind 0, a String for kind 1 and a Modifier otherwise; a mismatched
     * pairing fails with ClassCastException inside invoke.
     */
    public final Object target;

    /**
     * Always builds kind 0, so the target here is the value callback that fontSizePicker needs.
     */
    public ComposableArgsWrapper(float f, Function1 valueCallback, int i) {
        this.kind = 0;
        this.value = f;
        this.target = valueCallback;
        this.changedFlags = i;
    }

    public ComposableArgsWrapper(Object obj, float f, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.value = f;
        this.changedFlags = i;
    }

    public final int changedFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Function1 valueCallback = (Function1) this.target;
                    Composer $composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // OR-ing in bit 0 tells Compose to run the restarted call rather than skip it,
                    // and updateChangedFlags then adapts the stored flags for the restart.
                    int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    SettingsScreensKt.fontSizePicker(this.value, valueCallback, $composer, $$changed);
                    break;
                }
            case 1:
                {
                    String str = (String) this.target;
                    Composer $composer2 = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int $$changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    AccessPointComposables.ProgressLine(str, this.value, $composer2, $$changed2);
                    break;
                }
            default:
                {
                    Modifier modifier = (Modifier) this.target;
                    Composer $composer3 = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int $$changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    SharedUiComponents.shimmerBox(modifier, this.value, $composer3, $$changed3);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
