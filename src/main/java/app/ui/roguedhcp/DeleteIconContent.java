/*
 * Draws the delete icon used as the body of lambda23 in ComposableSingletons. The icon is 18 dp,
 * tinted with the theme's error color, and described by the action_delete string for
 * accessibility. INSTANCE is the single stateless body.
 */
package app.ui.roguedhcp;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

public final class DeleteIconContent implements Function2 {

    public static final DeleteIconContent INSTANCE = new DeleteIconContent();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // When the changed bits equal 2 and the composer says it may skip, nothing is drawn and
        // skipToGroupEnd closes the group.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end sit under the same isTraceInProgress check, so a started trace
            // section is always ended.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1712281797, intValue, -1, "com.galnemex.mikrotik.ui.roguedhcp.ComposableSingletons$RogueDhcpScreenKt.lambda-23.<anonymous> (RogueDhcpScreen.kt:954)");
            }
            ImageVector delete = AppIcons.deleteIcon();
            String contentDescription = StringResources_androidKt.stringResource(R.string.action_delete, composer, 0);
            // The error color is read from MaterialTheme during composition, so it follows theme
            // changes.
            long errorColor = ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
            // 18f is passed as the size in dp, giving an 18 by 18 dp icon.
            IconKt.Icon_ww6aTOc(delete, contentDescription, SizeKt.size_3ABfNKs(Modifier.Companion, 18f), errorColor, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
