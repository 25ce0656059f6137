/*
 * Stateless composable content, shared through a single INSTANCE, that draws the copy icon at size
 * 16. The icon is described by the action_copy string and tinted with the current MaterialTheme
 * onSurfaceVariant color.
 */
package app.subscription2;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

public final class CopyIconAltContent implements Function2 {
    public static final CopyIconAltContent INSTANCE = new CopyIconAltContent();

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) num).intValue();
        // When the low two bits of the changed flags equal 2 and the composer may skip, the group
        // is skipped and the earlier icon is kept.
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(268554480, intValue, -1, "com.galnemex.mikrotik.ui.subscription.ComposableSingletons$SubscriptionScreenKt.lambda-9.<anonymous> (SubscriptionScreen.kt:1118)");
            }
            // The description and the color are both resolved through the composer, so they follow
            // the current string resources and theme whenever this content recomposes.
            IconKt.Icon_ww6aTOc(AppIcons.copy(), StringResources_androidKt.stringResource(R.string.action_copy, composer2, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 16f), ColorSchemeKt.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable)), composer2, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
