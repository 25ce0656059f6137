/*
 * Draws the expand arrow for a router branch item from a shared expanded flag. The arrow is
 * unrotated while collapsed and rotated 180 degrees while expanded, and its accessibility label
 * switches between show and hide details. Reading the flag inside invoke makes this icon redraw
 * whenever the flag changes.
 */
package app.login;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.RotateKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import com.galnemex.mikrotik.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

/**
 * Expand/collapse arrow of a router branch item, turned upside down while expanded.
 */
public final class LoginRouterExpandIcon implements Function2 {

    /**
     * The flag is owned by the caller. This class only reads it and never writes it, so toggling
     * happens elsewhere.
     */
    public final MutableState<Boolean> expanded;

    public LoginRouterExpandIcon(MutableState<Boolean> expanded) {
        this.expanded = expanded;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        MutableState<Boolean> expanded = this.expanded;
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(41890167, changed, -1, "com.galnemex.mikrotik.ui.login.LoginRouterBranchItem.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:1771)");
            }
            ImageVector icon = AppIcons.expandIcon();
            boolean booleanValue = expanded.getValue().booleanValue();
            // Example: expanded false gives login_show_details and a rotation of 0; expanded true
            // gives login_hide_details and a rotation of 180.
            int labelRes = R.string.login_show_details;
            if (booleanValue) {
                labelRes = R.string.login_hide_details;
            }
            // The size here is 18, smaller than the 20 that RouterExpandIcon uses for list items.
            // The tint is the theme's onSurfaceVariant colour.
            IconKt.Icon_ww6aTOc(icon, StringResources_androidKt.stringResource(labelRes, composer, 0), RotateKt.rotate(SizeKt.size_3ABfNKs(Modifier.Companion, 18f), expanded.getValue().booleanValue() ? 180.0f : 0.0f), ColorSchemeKt.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
