/*
 * Restart lambda shared by five card composables that all take a modifier, title, subtitle, colour
 * and changed mask. invoke picks the target by variant: 0 counterValue, 1 HeroStat, 2
 * MaintenancePercentCard, 3 LiveMetricCard, and any other value queueMetric. Each call passes
 * changedFlags with bit 0 set through updateChangedFlags. The two constructors take the same
 * values in different orders, and only the second lets the caller choose the variant.
 */
package app.fendevia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.queue.QueueComposablesKt;
import app.ui.usermanager.UserManagerScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.ipbindings.IpBindingsScreenKt;
import ui.networktools.NetworkToolsKt;

public final class ParamsComposable implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    /**
     * Passed unchanged as the long colour argument of whichever composable runs.
     */
    public final long color;
    public final int changedFlags;

    /**
     * This constructor always sets the variant to 0, which routes to
     * FendeViaScreenKt.counterValue.
     */
    public ParamsComposable(Modifier modifier, String title, String subtitle, long color, int changedFlags) {
        this.variant = 0;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
        this.changedFlags = changedFlags;
    }

    /**
     * Variant 4, or any value outside 0 to 3 including negatives, falls through to queueMetric.
     */
    public ParamsComposable(String title, String subtitle, long color, Modifier modifier, int changedFlags, int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Targets take their arguments as flags, colour, composer, modifier, title,
                // subtitle, unlike either constructor's order. Swapping title and subtitle here
                // would still compile.
                FendeViaScreenKt.counterValue(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.color, composer, this.modifier, this.title, this.subtitle);
                return Unit.INSTANCE;
            case 1:
                IpBindingsScreenKt.HeroStat(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.color, composer, this.modifier, this.title, this.subtitle);
                return Unit.INSTANCE;
            case 2:
                UserManagerScreenKt.MaintenancePercentCard(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.color, composer, this.modifier, this.title, this.subtitle);
                return Unit.INSTANCE;
            case 3:
                NetworkToolsKt.LiveMetricCard(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.color, composer, this.modifier, this.title, this.subtitle);
                return Unit.INSTANCE;
            default:
                QueueComposablesKt.queueMetric(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.color, composer, this.modifier, this.title, this.subtitle);
                return Unit.INSTANCE;
        }
    }
}
