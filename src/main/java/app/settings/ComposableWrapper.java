/*
 * Captures a width flag and two child composables so Compose can re-run a two-pane layout: kind 0
 * restarts responsiveSettingsPair and every other kind restarts ResponsiveAccountPair, each
 * receiving the same three values in the same order.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ui.about.AccountHubScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda for the responsive two-pane layouts; kind selects the settings or the account variant.
public final class ComposableWrapper implements Function2 {
    public final int kind;
    /**
     * Passed unread as the first argument to whichever layout the kind selects.
     */
    public final boolean wide;
    public final Function2 left;
    public final Function2 right;

    public ComposableWrapper(boolean z, Function2 composableFunction2, Function2 composableFunction22, int i, int i2) {
        this.kind = i2;
        this.wide = z;
        this.left = composableFunction2;
        this.right = composableFunction22;
        this.changedFlags = i;
    }

    public final int changedFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // Both casts run before the switch, so a wrong argument type fails for either kind; the
        // incoming int itself is ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                {
                    // Bit 0 forces the restarted call to execute instead of skipping.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    SettingsScreensKt.responsiveSettingsPair(this.wide, this.left, this.right, composer, updateChangedFlags);
                    break;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    AccountHubScreenKt.ResponsiveAccountPair(this.wide, this.left, this.right, composer, updateChangedFlags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
