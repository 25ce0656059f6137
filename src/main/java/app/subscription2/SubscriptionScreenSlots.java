/*
 * Provides three composable content functions for the subscription screen from one class, with the
 * slot number picking a back icon, a refresh icon or the transfer reference label. The static
 * initializer creates one instance each for slots 0, 1 and 2. It exposes them as fields that
 * SubscriptionScreenLambdas wraps into ComposableLambda instances. Each branch casts the composer
 * and changed flags and skips when nothing needs redrawing. Otherwise it draws with colors and
 * strings taken from the current theme and resources.
 */
package app.subscription2;

import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.galnemex.mikrotik.R;

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

public final class SubscriptionScreenSlots implements Function2 {
    public static final SubscriptionScreenSlots backIconSlot;
    public static final SubscriptionScreenSlots refreshIconSlot;
    public static final SubscriptionScreenSlots transferReferenceSlot;
    /**
     * Only 0 and 1 have their own branch. Slot 2, and any other value passed to the public
     * constructor, renders the transfer reference text.
     */
    public final int slot;

    public SubscriptionScreenSlots(int i) {
        this.slot = i;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        int i = this.slot;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer2 = (Composer) composer;
                int intValue = ((Number) num).intValue();
                // The body runs unless the low two bits of the changed flags equal 2 and the
                // composer may skip, in which case skipToGroupEnd keeps the earlier output.
                if ((intValue & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(89579230, intValue, -1, "com.galnemex.mikrotik.ui.subscription.ComposableSingletons$SubscriptionScreenKt.lambda-1.<anonymous> (SubscriptionScreen.kt:256)");
                    }
                    // The back icon takes no modifier, is tinted with the theme's onSurface color
                    // and is described by the action_back string.
                    IconKt.Icon_ww6aTOc(AppIcons.back(), StringResources_androidKt.stringResource(R.string.action_back, composer2, 0), null, ColorSchemeKt.getOnSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable)), composer2, 0, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return unit;
                }
                composer2.skipToGroupEnd();
                return unit;
            case 1:
                Composer composer3 = (Composer) composer;
                int intValue2 = ((Number) num).intValue();
                if ((intValue2 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-252067623, intValue2, -1, "com.galnemex.mikrotik.ui.subscription.ComposableSingletons$SubscriptionScreenKt.lambda-2.<anonymous> (SubscriptionScreen.kt:274)");
                    }
                    // Unlike the back icon, the refresh icon uses onSurfaceVariant rather than
                    // onSurface as its tint, with the action_refresh string as its description.
                    IconKt.Icon_ww6aTOc(AppIcons.refreshIcon(), StringResources_androidKt.stringResource(R.string.action_refresh, composer3, 0), null, ColorSchemeKt.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer3, MaterialTheme.$stable)), composer3, 0, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return unit;
                }
                composer3.skipToGroupEnd();
                return unit;
            default:
                Composer composer4 = (Composer) composer;
                int intValue3 = ((Number) num).intValue();
                if ((intValue3 & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2101187995, intValue3, -1, "com.galnemex.mikrotik.ui.subscription.ComposableSingletons$SubscriptionScreenKt.lambda-4.<anonymous> (SubscriptionScreen.kt:911)");
                    }
                    // Only the text is supplied; it comes from the subscription_transfer_reference
                    // string resource, resolved through the composer each time.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.subscription_transfer_reference, composer4, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return unit;
                }
                composer4.skipToGroupEnd();
                return unit;
        }
    }

    static {
        // Instances are created once at class initialization, so every reference to backIconSlot,
        // refreshIconSlot or transferReferenceSlot shares the same object.
        SubscriptionScreenSlots subscriptionScreenSlots = new SubscriptionScreenSlots(0);
        backIconSlot = subscriptionScreenSlots;
        SubscriptionScreenSlots subscriptionScreenSlots2 = new SubscriptionScreenSlots(1);
        refreshIconSlot = subscriptionScreenSlots2;
        SubscriptionScreenSlots subscriptionScreenSlots3 = new SubscriptionScreenSlots(2);
        transferReferenceSlot = subscriptionScreenSlots3;
    }
}
