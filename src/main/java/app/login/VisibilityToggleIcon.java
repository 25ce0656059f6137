/*
 * Compose content lambda that draws an expand or collapse icon based on a shared boolean state.
 * Because the lambda reads that state during composition, it recomposes when the state changes, so
 * the icon and its description switch together.
 */
package app.login;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;

import app.icons.AppIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

public final class VisibilityToggleIcon implements Function2 {
    /**
     * A MutableState holding a Boolean; true means details are currently shown.
     */
    public final MutableState expandedState;

    public VisibilityToggleIcon(MutableState expandedState) {
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke(Object composerObj, Object keyObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) keyObj).intValue();
        // Standard skip check: it skips only when the low bits equal 2 and skipping is allowed.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(960075299, changed, -1, "com.galnemex.mikrotik.ui.login.VpnServiceCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:2963)");
            }
            MutableState mutableState = this.expandedState;
            // Reads the state here, which subscribes this scope to changes in it.
            boolean expanded = (Boolean) mutableState.getValue();
            // Expanded shows the collapse icon; collapsed shows the expand icon.
            ImageVector vector = expanded ? AppIcons.collapseIcon() : AppIcons.expandIcon();
            // Reads the state again; the hide-details text goes with expanded and show-details
            // with collapsed.
            String contentDescription = StringResources_androidKt.stringResource(((Boolean) mutableState.getValue()).booleanValue() ? R.string.login_hide_details : R.string.login_show_details, composer, 0);
            // Fixed at 20 dp and tinted with the theme's on-surface-variant colour.
            IconKt.Icon_ww6aTOc(vector, contentDescription, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), ColorSchemeKt.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
