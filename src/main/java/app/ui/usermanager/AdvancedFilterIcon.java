/*
 * Composable content that draws the advanced-filter icon at 20 dp with a localized description. It
 * is tinted with the theme's primary colour while the filter is active and with the
 * on-surface-variant colour otherwise. The active flag is fixed at construction, so a change of
 * filter state needs a new instance.
 */
package app.ui.usermanager;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;
import app.navigation.UiHelpers;
import app.icons.AppIcons;

import com.galnemex.mikrotik.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdvancedFilterIcon implements Function2 {
    public final boolean active;

    public AdvancedFilterIcon(boolean active) {
        this.active = active;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two bits of the change flags equal 2 and the composer is skipping, the
        // earlier output is kept and nothing below runs, including the trace calls.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // This start is matched by traceEventEnd after the icon, and both run only while a
                // trace is in progress.
                ComposerKt.traceEventStart(1738663118, changed, -1, "com.galnemex.mikrotik.ui.usermanager.UsersTab.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserManagerScreen.kt:680)");
            }
            ImageVector vector = AppIcons.advancedFilterIcon();
            String stringResource = StringResources_androidKt.stringResource(R.string.filter_advanced, composer, 0);
            Modifier sizes = SizeKt.size_3ABfNKs(Modifier.Companion, 20f);
            // highlighted tint while the advanced filter is active
            long tint;
            // Each branch opens a replace group under its own key, so the two tint lookups stay
            // separate groups in the composition.
            if (this.active) {
                composer.startReplaceGroup(960489056);
                tint = UiHelpers.primaryColor(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable);
            } else {
                composer.startReplaceGroup(960490313);
                tint = UiHelpers.onSurfaceVariantColorKeyless(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable);
            }
            IconKt.Icon_ww6aTOc(vector, stringResource, sizes, tint, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
