/*
 * Wraps a call to AccessPointComposables.StatusIcons so it can run later as a function of a
 * Composer and an int. invoke passes the four captured booleans in declaration order. The captured
 * flag word has its lowest bit set and then goes through updateChangedFlags.
 */
package ui.accesspoints;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanFlagsComposable implements Function2 {
    public final boolean isVisible;
    public final boolean isEnabled;
    public final boolean isLoading;
    public final boolean isError;
    public final int changed;

    public BooleanFlagsComposable(int changed, boolean isVisible, boolean isEnabled, boolean isLoading, boolean isError) {
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.isLoading = isLoading;
        this.isError = isError;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        AccessPointComposables.StatusIcons(this.isVisible, this.isEnabled, this.isLoading, this.isError, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
