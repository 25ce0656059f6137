/*
 * Singleton composable block, wrapped by ComposableLambdaHolder.lambda6, that draws an edit icon
 * at size 19 labelled with the localized action_edit string. It skips the group when permitted and
 * otherwise emits the icon between trace markers, returning Unit.
 */
package ui.hotspot;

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

public final class HotspotServersEditIconLambda implements Function2 {
    public static final HotspotServersEditIconLambda instance = new HotspotServersEditIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object unit;
        Composer composer = (Composer) composerArg;
        // changed carries Compose's change flags as a Number. Only its low two bits are tested
        // below.
        int changed = ((Number) changedArg).intValue();
        // Nothing to redraw when the inputs are unchanged and the composer may skip.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            unit = Unit.INSTANCE;
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The number 45937050 is the same one used as the key of
                // ComposableLambdaHolder.lambda6.
                ComposerKt.traceEventStart(45937050, changed, -1, "com.galnemex.mikrotik.ui.hotspot.ComposableSingletons$HotspotServersScreenKt.lambda-6.<anonymous> (HotspotServersScreen.kt:161)");
            }
            // Unlike the size-16 edit and copy icons, this one passes 0 as the tint instead of a
            // theme color.
            IconKt.Icon_ww6aTOc(AppIcons.editIcon(), StringResources_androidKt.stringResource(R.string.action_edit, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, (float) 19), 0, composer, 384, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
