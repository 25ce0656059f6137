package app.theme;

import androidx.compose.ui.unit.Dp;

public abstract class AppDimens {
    /**
     * Only the 12 dp value is kept; the other Dp values built in the static block are discarded.
     */
    public static final float defaultSpacing;

    static {
        // These calls have no effect beyond constructing values; removing them changes nothing
        // stored.
        Dp.constructor_impl(4);
        Dp.constructor_impl(8);
        defaultSpacing = Dp.constructor_impl(12);
        Dp.constructor_impl(16);
        Dp.constructor_impl(20);
        Dp.constructor_impl(24);
        Dp.constructor_impl(32);
    }
}
