/*
 * Replays a dialogButtons composable with its captured arguments when a recompose scope calls it
 * with a composer and a change mask. Kind 0 targets UserManagerScreenKt.dialogButtons and every
 * other kind targets UserManagerV7ScreenKt.dialogButtons; both get the same two flags, two
 * callbacks, long value and animated flag in the same order.
 */
package app.ui.usermanager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.usermanager2.UserManagerV7ScreenKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ForwardingComposable implements Function2 {
	public final int kind;
	public final boolean enabled;
	public final boolean selected;
	public final Function0 first;
	public final Function0 second;
	public final long timeMillis;
	public final boolean animated;
	public final int changed;
	public final int extraChanged;

    /**
     * The last constructor argument becomes kind, and the first eight map one to one onto the
     * forwarded parameters.
     */
    public ForwardingComposable(boolean z, boolean z2, Function0 nodeFactory, Function0 nodeFactory2, long j, boolean z3, int i, int i2, int i3) {
        this.kind = i3;
        this.enabled = z;
        this.selected = z2;
        this.first = nodeFactory;
        this.second = nodeFactory2;
        this.timeMillis = j;
        this.animated = z3;
        this.changed = i;
        this.extraChanged = i2;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        switch (kind) {
            case 0: {
                Composer composer2 = (Composer) composer;
                ((Number) obj).intValue();
                // Sets the lowest bit of the captured mask before updateChangedFlags; the mask
                // passed to invoke is unboxed and ignored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UserManagerScreenKt.dialogButtons(this.enabled, this.selected, this.first, this.second, this.timeMillis, this.animated, composer2, updateChangedFlags, this.extraChanged);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) composer;
                ((Number) obj).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UserManagerV7ScreenKt.dialogButtons(this.enabled, this.selected, this.first, this.second, this.timeMillis, this.animated, composer3, updateChangedFlags2, this.extraChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
