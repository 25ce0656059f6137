/*
 * Draws the assist icon at 17 dp with a localized content description. It is one shared block
 * exposed through INSTANCE, and it draws unless Compose reports no change and allows skipping.
 */
package ui.accesspoints;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;
import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Icon shown for the access point assist details action. */
public final class ApAssistDetailsIcon implements Function2 {
    public static final ApAssistDetailsIcon INSTANCE = new ApAssistDetailsIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the low two bits equal 2, meaning the caller reports no change, and the
        // composer is skipping. For example, 2 with skipping true jumps to the group end, while 3
        // or 0 draws.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-109647462, intValue, -1, "com.galnemex.mikrotik.ui.accesspoints.ComposableSingletons$ApManagementDialogKt.lambda-18.<anonymous> (ApManagementDialog.kt:231)");
            }
            // The localized string becomes the icon's content description, which accessibility
            // services read.
            IconKt.Icon_ww6aTOc(AppIcons.assistIcon(), StringResources_androidKt.stringResource(R.string.ap_assist_details, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 17f), 0L, composer, 384, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
