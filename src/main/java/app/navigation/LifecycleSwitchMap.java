/*
 * Builds a lookup from Lifecycle.Event ordinals to case numbers: ON_STOP gives 1, ON_START gives
 * 2, and every other event stays 0.
 */
package app.navigation;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] is = new int[Lifecycle.Event.values().length];
        // Each entry sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError there and only that entry is skipped.
        try {
            is[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = is;
    }
}
