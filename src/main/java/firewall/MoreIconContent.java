/*
 * A single shared Compose content lambda that draws the overflow "more" icon at a fixed 20 dp,
 * with the action_more string as its description. It follows the same pattern as the other content
 * lambdas: skip when Compose reports unchanged inputs, trace when tracing is on, draw, and return
 * Unit.
 */
package firewall;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;

public final class MoreIconContent implements Function2 {
    /**
     * Holds no state, so this one instance serves every use.
     */
    public static final MoreIconContent instance = new MoreIconContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) obj).intValue();
        // If the low two bits of the flags are 2 and the composer is skipping, the previous output
        // is reused instead of being drawn again.
        if ((intValue & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-957084757, intValue, -1, "com.galnemex.mikrotik.ui.firewall.ComposableSingletons$FirewallScreenKt.lambda-21.<anonymous> (FirewallScreen.kt:631)");
            }
            // The size modifier pins the icon at 20 dp instead of the default icon size.
            IconKt.Icon_ww6aTOc(AppIcons.moreIcon(), StringResources_androidKt.stringResource(R.string.action_more, composer2, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer2, 384, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
