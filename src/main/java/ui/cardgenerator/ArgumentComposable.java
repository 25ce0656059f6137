/*
 * Stores the arguments of one of two composables so the call can be replayed later with a fresh
 * Composer. The constructor that is called fixes mode, and invoke switches on mode to call either
 * SkeletonBox or RotationControl. The second invoke argument is ignored.
 */
package ui.cardgenerator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import app.compose.lowered.AppDesignSystemKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ArgumentComposable implements Function2 {

    public final float value;
    public final Object first;
    public final Object second;
    public final int changed;
    /**
     * first and second are typed Object because the two modes store different types in them. Mode
     * 1 stores a Modifier and a Shape; mode 0 stores a String and a Function1.
     */
    public final int mode;

    public ArgumentComposable(final float value, final Modifier modifier, final Shape shape, final int changed) {
        this.mode = 1;
        this.value = value;
        this.first = modifier;
        this.second = shape;
        this.changed = changed;
    }

    public ArgumentComposable(final String label, final float value, final Function1 onValueChange, final int changed) {
        this.mode = 0;
        this.first = label;
        this.value = value;
        this.second = onValueChange;
        this.changed = changed;
    }

    // mode 1 restarts the skeleton box, mode 0 the rotation control
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (mode) {
            case 1 -> {
                // These casts hold only because the mode 1 constructor stored a Modifier and a
                // Shape. OR-ing 1 into the saved changed mask forces the body to run instead of
                // skipping.
                AppDesignSystemKt.SkeletonBox(value, (Modifier) first, (Shape) second, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(changed | 0x1));
            }
            case 0 -> {
                // The casts hold only because the mode 0 constructor stored a String and a Function1.
                ElementPropertiesSheetKt.RotationControl((String) first, value, (Function1) second, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(changed | 0x1));
            }
        }
        return Unit.INSTANCE;
    }
}
